package app.coordinator;

import android.content.Context;

import app.action.PushAction;
import app.push2.AppLog;

/** Runs a PushAction: sets the push library up (again when forced), starts the push service for 1, and reports. */
public final class PushCoordinator {
    /**
     * The default callback only logs the outcome.
     */
    public static final kotlin.jvm.functions.Function1<Boolean, Object> defaultCallback = started -> {
        AppLog.log("PushCoordinator", "push started: " + started);
        return kotlin.Unit.INSTANCE;
    };

    private PushCoordinator() {}

    public static void start(Context context, PushAction action, kotlin.jvm.functions.Function1<Boolean, Object> callback, boolean force) {
        app.helper.PushManager manager = app.helper.PushManager.getInstance();
        // force re-runs init even after an earlier setup.
        if (force || !manager.initialized) manager.init(context);
        if (action.kind == 1) app.config.PushManager.startPushService(context);
        // The callback always runs, with true only for kind 1, where the service was started.
        callback.invoke(action.kind == 1);
    }
}

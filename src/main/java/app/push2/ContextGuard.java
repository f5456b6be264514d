package app.push2;

import android.app.Activity;
import android.content.Context;

/** Whether a context can still show UI: an activity that is neither finishing nor destroyed. */
public final class ContextGuard {
    private ContextGuard() {}

    public static boolean isReady(Context context) {
        // A non-activity context, such as the application context, never counts as ready.
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        return !activity.isFinishing() && !activity.isDestroyed();
    }
}

package app.guest;

import java.util.HashMap;

import app.internal.PushLog;
import app.push.receiver.BasePushRegistrar;

/**
 * Drops the FCM device registration for the unregister task; the result is only logged.
 */
public final class GuestRegistrar extends BasePushRegistrar {
    public final Object task;

    public GuestRegistrar(Object task) {
        this.task = task;
    }

    @Override
    public void onResult(HashMap hashMap) {
        // Goes through PushLog, so the result appears only when console or file logging is on.
        PushLog.log("GuestRegistrar", "UNREGISTER GCM task Completed! result:: " + hashMap);
    }
}

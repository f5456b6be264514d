/*
 * Thread that delivers a finished PushTask's result map to that task's PushRegistrar.onResult, so
 * the handler runs off the main thread.
 */
package app.push.receiver;

import java.util.HashMap;
import java.util.Map;

public final class CallbackThread extends Thread {

    public final PushTask task;
    public final Map params;

    public CallbackThread(PushTask task, HashMap params) {
        this.task = task;
        this.params = params;
    }

    @Override
    public final void run() {
        task.pushHandler.onResult((HashMap) params);
        task.pushHandler.getClass();
    }
}

/*
 * Only logs an unregister-push-service result through ActionIntents.logTaskResult under the
 * UpnsActionReceiver tag; it holds no receiver and broadcasts nothing.
 */
package app.push.action;

import app.util.ActionIntents;

import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

public final class UnregPushServiceLogTask extends BasePushRegistrar {

    @Override
    public void onResult(HashMap result) {
        ActionIntents.logTaskResult(result, new StringBuilder().append("[UpnsActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! taskNo: "), "UpnsActionReceiver");
    }

}

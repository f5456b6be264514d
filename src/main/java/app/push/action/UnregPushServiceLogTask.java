package app.push.action;

import intents.ActionIntents;

import app.push.receiver.UnregistrationTask;

import java.util.HashMap;

import m.client.push.library.receiver.UpnsActionReceiver;

/**
 * Logs the unregister result and sends no broadcast, so it needs no receiver or context.
 */
public final class UnregPushServiceLogTask extends UnregistrationTask {

    @Override
    public void execute(HashMap taskNo) {
        int status = UpnsActionReceiver.status;
        ActionIntents.logTaskResult(taskNo, new StringBuilder().append("[UpnsActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! taskNo: "), "UpnsActionReceiver");
    }

}

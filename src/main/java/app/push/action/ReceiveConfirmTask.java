/*
 * Broadcasts the outcome of a receive-confirm request. onResult derives the action name from the
 * receiver's context plus ".ACTION_COMPLETED", sets API_TYPE to UPNS, logs the result with a
 * receive-confirm prefix under the UpnsActionReceiver tag, adds the result map with the
 * ".RECEIVE_CONFIRM" tag through Helpers.putTwoExtras, and sends the intent via PushUtil.
 */
package app.push.action;

import android.content.Intent;

import app.util.ActionIntents;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

import app.util.Helpers;

import m.client.push.library.receiver.UpnsActionReceiver;

public final class ReceiveConfirmTask extends BasePushRegistrar {

    public final UpnsActionReceiver receiver;

    public ReceiveConfirmTask (UpnsActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(HashMap result) {
        StringBuilder stringBuilder = new StringBuilder();
        String name = ActionIntents.buildActionName(this.receiver.context, stringBuilder, ".ACTION_COMPLETED");
        Intent intent = new Intent(name);
        intent.putExtra("API_TYPE", "UPNS");
        ActionIntents.logTaskResult(result, new StringBuilder().append("[UpnsActionReceiver] ACTION_UPNS_RECEIVE_CONFIRM task Completed! taskNo: "),"UpnsActionReceiver");
        Helpers.putTwoExtras(intent,"BUNDLE",".RECEIVE_CONFIRM",result,"RESULT");
        PushUtil.sendActionBroadcast(this.receiver.context, intent);
    }
}

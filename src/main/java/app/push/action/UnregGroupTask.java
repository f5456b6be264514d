/*
 * After an unregister-group request, onResult builds an ".ACTION_COMPLETED" intent from the
 * receiver's context with API_TYPE UPNS, logs the result map, attaches it with the ".UNREG_GROUP"
 * tag via Helpers.putTwoExtras and broadcasts it with PushUtil.
 */
package app.push.action;

import android.content.Intent;

import app.util.ActionIntents;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

import app.util.Helpers;

import m.client.push.library.receiver.UpnsActionReceiver;

public final class UnregGroupTask extends BasePushRegistrar {

    public final UpnsActionReceiver receiver;

    public UnregGroupTask (UpnsActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(HashMap result) {

        StringBuilder stringBuilder = new StringBuilder();
        String name = ActionIntents.buildActionName(this.receiver.context, stringBuilder, ".ACTION_COMPLETED");
        Intent intent = new Intent(name);
        intent.putExtra("API_TYPE", "UPNS");
        ActionIntents.logTaskResult(result, new StringBuilder().append("[UpnsActionReceiver] ACTION_READ_CONFIRM task Completed! taskNo: "), "UpnsActionReceiver");
        // The ".UNREG_GROUP" tag is what sets this broadcast apart from the other tasks that share
        // the same action name and API_TYPE.
        Helpers.putTwoExtras(intent,"BUNDLE",".UNREG_GROUP",result,"RESULT");
        PushUtil.sendActionBroadcast(this.receiver.context, intent);

    }
}

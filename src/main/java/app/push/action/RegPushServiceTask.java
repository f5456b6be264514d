/*
 * Relays a completed register-push-service request. onResult reads the receiver's context to build
 * an ".ACTION_COMPLETED" action name, sets API_TYPE UPNS, logs the result with a register prefix,
 * adds the map with the ".REG_PUSHSERVICE" tag through Helpers.putTwoExtras, then broadcasts
 * through PushUtil; the log runs before the extras are attached.
 */
package app.push.action;

import android.content.Intent;

import app.util.ActionIntents;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

import app.util.Helpers;

import m.client.push.library.receiver.UpnsActionReceiver;

public final class RegPushServiceTask extends BasePushRegistrar {
    public final UpnsActionReceiver receiver;

    public RegPushServiceTask (UpnsActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(HashMap result) {
        StringBuilder stringBuilder = new StringBuilder();
        String name = ActionIntents.buildActionName(this.receiver.context, stringBuilder, ".ACTION_COMPLETED");
        Intent intent = new Intent(name);
        intent.putExtra("API_TYPE", "UPNS");
        ActionIntents.logTaskResult(result, new StringBuilder().append("[UpnsActionReceiver] ACTION_REG_PUSHSERVICE task Completed! taskNo: "), "UpnsActionReceiver");
        Helpers.putTwoExtras(intent,"BUNDLE",".REG_PUSHSERVICE",result,"RESULT");
        PushUtil.sendActionBroadcast(this.receiver.context, intent);
    }

}

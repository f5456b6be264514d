/*
 * Reports a finished init-badge request: onResult builds an action name from the receiver's
 * context and ".ACTION_COMPLETED", tags the intent with API_TYPE UPNS, logs the result, hands the
 * intent and result map to Helpers.putTwoExtras with the ".INITBADGENO" tag and broadcasts it
 * through PushUtil.
 */
package app.push.action;

import android.content.Intent;

import app.util.ActionIntents;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

import app.util.Helpers;

import m.client.push.library.receiver.UpnsActionReceiver;

public final class InitBadgeTask extends BasePushRegistrar {
    /**
     * Read only for its context when onResult runs, so it must be non-null by then.
     */
    public final UpnsActionReceiver receiver;

    public InitBadgeTask (UpnsActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(HashMap result) {
        StringBuilder stringBuilder = new StringBuilder();
        String name = ActionIntents.buildActionName(this.receiver.context, stringBuilder, ".ACTION_COMPLETED");
        Intent intent = new Intent(name);
        intent.putExtra("API_TYPE", "UPNS");

        StringBuilder sb = new StringBuilder().append("[GcmActionReceiver] ACTION_INITBADGE_COMPLETED task Completed! result.toString(): ");

        ActionIntents.logTaskResult(result, sb, "UpnsActionReceiver");
        Helpers.putTwoExtras(intent,"BUNDLE",".INITBADGENO",result,"RESULT");
        PushUtil.sendActionBroadcast(this.receiver.context, intent);
    }

}

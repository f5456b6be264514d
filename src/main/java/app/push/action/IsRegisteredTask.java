/*
 * Turns the result of an is-registered query into a broadcast: onResult logs the map at debug
 * level, builds an ".ACTION_COMPLETED" action name from the receiver's context, marks the intent
 * with API_TYPE UPNS, attaches the result under the ".IS_REGISTERED_SERVICE" tag via
 * Helpers.putTwoExtras and sends it with PushUtil.
 */
package app.push.action;

import android.content.Intent;

import app.util.ActionIntents;

import app.internal.DebugLog;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

import app.util.Helpers;

import m.client.push.library.receiver.UpnsActionReceiver;

public final class IsRegisteredTask extends BasePushRegistrar {
    public final UpnsActionReceiver receiver;

    public IsRegisteredTask (UpnsActionReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(HashMap result) {
        // result must not be null, since toString() is called on it.
        DebugLog.logDebug(result.toString());
        StringBuilder stringBuilder = new StringBuilder();
        // A new StringBuilder is made on each call, so no text carries over between results.
        String name = ActionIntents.buildActionName(this.receiver.context, stringBuilder, ".ACTION_COMPLETED");
        Intent intent = new Intent(name);
        intent.putExtra("API_TYPE", "UPNS");
        Helpers.putTwoExtras(intent,"BUNDLE",".IS_REGISTERED_SERVICE",result,"RESULT");
        PushUtil.sendActionBroadcast(this.receiver.context, intent);
    }

}

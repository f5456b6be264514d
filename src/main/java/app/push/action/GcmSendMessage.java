/*
 * Result callback for the GCM send-message task: it copies the result map, passes it with a log
 * prefix to appendAndLog under the GcmActionReceiver tag, then broadcasts an ACTION_COMPLETED
 * intent marked API_TYPE GCM and BUNDLE .SEND_MESSAGE, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;

public final class GcmSendMessage extends BasePushRegistrar
{
	public final Context context;

	public GcmSendMessage(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		// A shallow copy, so the log and the broadcast use the entries present now.
		HashMap result = new HashMap();
		result.putAll(map);
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_SEND_MESSAGE task Completed! map.toString(): ");
		ActionIntents.appendAndLog(result, sb, "GcmActionReceiver");
		Helpers.putTwoExtras(intent, "BUNDLE", ".SEND_MESSAGE", result, "RESULT");
		PushUtil.sendActionBroadcast(context, intent);
	}
}

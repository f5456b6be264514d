/*
 * Result callback for the GCM read-confirmation task: it copies the result map, passes it with a
 * log prefix to appendAndLog under the GcmActionReceiver tag, then broadcasts an ACTION_COMPLETED
 * intent marked API_TYPE GCM and BUNDLE .READ_CONFIRM, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;

public final class GcmReadConfirm extends BasePushRegistrar
{
	public final Context context;

	public GcmReadConfirm(Context context) {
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
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_READ_CONFIRM task Completed! map.toString(): ");
		ActionIntents.appendAndLog(result, sb, "GcmActionReceiver");
		Helpers.putTwoExtras(intent, "BUNDLE", ".READ_CONFIRM", result, "RESULT");
		PushUtil.sendActionBroadcast(context, intent);
	}
}

/*
 * Result callback for the GCM push-service date-update task: it copies the result map, logs it
 * through appendAndLog under the GcmActionReceiver tag, then broadcasts an ACTION_COMPLETED intent
 * marked API_TYPE GCM, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;

public final class GcmUpdatePushServiceDate extends BasePushRegistrar
{
	public final Context context;

	public GcmUpdatePushServiceDate(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		HashMap result = new HashMap();
		result.putAll(map);
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_GCM_UPDATE_PUSHSERVICE_DATE task Completed! map.toString(): ");
		ActionIntents.appendAndLog(result, sb, "GcmActionReceiver");
		// The BUNDLE value .REG_PUSHSERVICE is the same one GcmRegPushService sends, and API_TYPE
		// matches too, so these two broadcasts carry the same tags.
		Helpers.putTwoExtras(intent, "BUNDLE", ".REG_PUSHSERVICE", result, "RESULT");
		PushUtil.sendActionBroadcast(context, intent);
	}
}

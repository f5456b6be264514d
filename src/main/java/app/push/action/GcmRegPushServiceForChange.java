/*
 * Result callback for the GCM push-service change task: it copies and logs the result, then
 * broadcasts an ACTION_COMPLETED intent with API_TYPE GCM and BUNDLE
 * .REG_SERVICE_AND_USER_FOR_CHANGE carrying the result, but only when the configured push type is
 * not ALL.
 */
package app.push.action;

import app.internal.PushLog;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.PushManager;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;

public final class GcmRegPushServiceForChange extends BasePushRegistrar
{
	public final Context context;

	public GcmRegPushServiceForChange(Context context) {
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
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_REG_PUSHSERVICE task Completed! map.toString(): ");
		sb.append(result.toString());
		PushLog.log("GcmActionReceiver", sb.toString());
		PushManager.getInstance().getClass();
		// Logging has already happened by this point; this check gates only the broadcast, and a
		// null push type passes it.
		if (!"ALL".equals(PushManager.getPushConfig(context).propertyPushType)) {
			Helpers.putTwoExtras(intent, "BUNDLE", ".REG_SERVICE_AND_USER_FOR_CHANGE", result, "RESULT");
			PushUtil.sendActionBroadcast(context, intent);
		}
	}
}

/*
 * Result callback for the GCM push-service unregistration task: it copies the result and logs it
 * under the GcmActionReceiver tag, then broadcasts an ACTION_COMPLETED intent with API_TYPE GCM
 * and BUNDLE .UNREG_PUSHSERVICE carrying the result, but only when the configured push type is not
 * ALL.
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

public final class GcmUnregPushService extends BasePushRegistrar
{
	public final Context context;

	public GcmUnregPushService(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		HashMap result = new HashMap();
		result.putAll(map);
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! map.toString(): ");
		sb.append(result.toString());
		PushLog.log("GcmActionReceiver", sb.toString());
		PushManager.getInstance().getClass();
		// This check gates only the broadcast; the log above is written regardless, and a null
		// push type passes.
		if (!"ALL".equals(PushManager.getPushConfig(context).propertyPushType)) {
			Helpers.putTwoExtras(intent, "BUNDLE", ".UNREG_PUSHSERVICE", result, "RESULT");
			PushUtil.sendActionBroadcast(context, intent);
		}
	}
}

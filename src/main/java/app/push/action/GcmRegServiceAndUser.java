/*
 * Result callback for the GCM service-and-user registration task: it copies and logs the result,
 * then broadcasts an ACTION_COMPLETED intent with API_TYPE GCM, BUNDLE .REG_SERVICE_AND_USER and
 * the map's string form as RESULT, and the ALL push type adds a stored-flag condition.
 */
package app.push.action;

import app.internal.DebugLog;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.PushManager;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

public final class GcmRegServiceAndUser extends BasePushRegistrar
{
	public final Context context;

	public GcmRegServiceAndUser(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		HashMap result = new HashMap();
		result.putAll(map);
		DebugLog.log(result.toString());
		try {
			// Exceptions from reading the configuration or the flag, or from broadcasting, are
			// swallowed without any log.
			PushManager.getInstance().getClass();
			if ("ALL".equals(PushManager.getPushConfig(context).propertyPushType)) {
				// In "ALL" mode the result is only broadcast when the FCM broadcast flag is set.
				if (PushUtil.getBooleanStorage(context, "KEY_BROADCAST_FCM", false)) {
					intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
					intent.putExtra("RESULT", result.toString());
					PushUtil.sendActionBroadcast(context, intent);
					// Only the ALL branch also logs the result at info level after sending.
					DebugLog.logInfo(result.toString());
				}
			} else {
				// Any push type other than ALL, including null, broadcasts with no flag check.
				intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
				intent.putExtra("RESULT", result.toString());
				PushUtil.sendActionBroadcast(context, intent);
			}
		} catch (Exception unused) {
		}
	}
}

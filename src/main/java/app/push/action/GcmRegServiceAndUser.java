package app.push.action;

import app.internal.DebugLog;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.PushManager;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

/**
 * Relays the GCM service-and-user registration result, which "ALL" mode gates behind a stored
 * flag.
 */
public final class GcmRegServiceAndUser extends BasePushRegistrar
{
	public final Context context;

	public GcmRegServiceAndUser(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		final Context ctx = context;
		Intent intent = new Intent(ActionIntents.appendPackageName(ctx, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		HashMap result = new HashMap();
		result.putAll(map);
		DebugLog.log(result.toString());
		// Any exception in the config lookup or broadcast is swallowed with no log.
		try {
			PushManager.getInstance().getClass();
			if ("ALL".equals(PushManager.getPushConfig(ctx).propertyPushType)) {
				// In "ALL" mode the result is only broadcast when the FCM broadcast flag is set.
				if (PushUtil.getBooleanStorage(ctx, "KEY_BROADCAST_FCM", false)) {
					intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
					intent.putExtra("RESULT", result.toString());
					PushUtil.sendActionBroadcast(ctx, intent);
					DebugLog.logInfo(result.toString());
				}
			} else {
				// Outside "ALL" mode the result is always broadcast, with no flag check.
				intent.putExtra("BUNDLE", ".REG_SERVICE_AND_USER");
				intent.putExtra("RESULT", result.toString());
				PushUtil.sendActionBroadcast(ctx, intent);
			}
		} catch (Exception unused) {
		}
	}
}

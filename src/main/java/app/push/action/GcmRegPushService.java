/*
 * Result callback for the GCM push-service registration task: unless the configured push type is
 * ALL, it copies and logs the result, then broadcasts an ACTION_COMPLETED intent with API_TYPE
 * GCM, BUNDLE .REG_PUSHSERVICE and the map's string form as RESULT.
 */
package app.push.action;

import app.internal.DebugLog;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.PushManager;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

public final class GcmRegPushService extends BasePushRegistrar
{
	public final Context context;

	public GcmRegPushService(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		PushManager.getInstance().getClass();
		// When propertyPushType equals ALL, nothing is logged or broadcast; a null type counts as
		// not ALL and goes ahead.
		if (!"ALL".equals(PushManager.getPushConfig(context).propertyPushType)) {
			try {
				Intent intent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
				intent.putExtra("API_TYPE", "GCM");
				HashMap result = new HashMap();
				result.putAll(map);
				DebugLog.log(result.toString());
				intent.putExtra("BUNDLE", ".REG_PUSHSERVICE");
				intent.putExtra("RESULT", result.toString());
				PushUtil.sendActionBroadcast(context, intent);
			} catch (Exception e) {
				DebugLog.logError(e);
			}
		}
	}
}

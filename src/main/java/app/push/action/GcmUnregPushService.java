package app.push.action;

import app.internal.DebugLog2;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.config.PushManager;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import kotlinx.coroutines.internal.k_2;
import m.client.push.library.receiver.FcmActionReceiver;

/**
 * Relays the GCM push-service unregistration result unless the push type is "ALL".
 */
public final class GcmUnregPushService extends BasePushRegistrar
{
	public final Context context;

	public GcmUnregPushService(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		final Context ctx = context;
		Intent intent = new Intent(ActionIntents.appendPackageName(ctx, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		HashMap map2 = new HashMap();
		map2.putAll(map);
		int i = FcmActionReceiver.a_2;
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_UNREG_PUSHSERVICE task Completed! map.toString(): ");
		// The result is logged even when the push type blocks the broadcast, so logs show replies
		// listeners never got.
		sb.append(map2.toString());
		DebugLog2.log("GcmActionReceiver", sb.toString());
		PushManager.getInstance().getClass();
		// In "ALL" mode listeners get no unregistration completion from this task.
		if (!"ALL".equals(PushManager.getPushConfig(ctx).propertyPushType)) {
			k_2.g(intent, "BUNDLE", ".UNREG_PUSHSERVICE", map2, "RESULT");
			PushUtil.sendActionBroadcast(ctx, intent);
		}
	}
}

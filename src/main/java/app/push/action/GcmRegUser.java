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
 * Relays the GCM user registration result unless the push type is "ALL".
 */
public final class GcmRegUser extends BasePushRegistrar
{
	public final Context context;

	public GcmRegUser(Context context) {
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
		StringBuilder sb = new StringBuilder("[GcmActionReceiver] ACTION_REG_USER task Completed! map.toString(): ");
		// The result is logged unconditionally, so it appears even when the broadcast below is
		// skipped.
		sb.append(map2.toString());
		DebugLog2.log("GcmActionReceiver", sb.toString());
		PushManager.getInstance().getClass();
		// In "ALL" mode the ".REG_USER" broadcast is skipped for GCM; only the UPNS task's
		// broadcast can reach listeners then.
		if (!"ALL".equals(PushManager.getPushConfig(ctx).propertyPushType)) {
			k_2.g(intent, "BUNDLE", ".REG_USER", map2, "RESULT");
			PushUtil.sendActionBroadcast(ctx, intent);
		}
	}
}

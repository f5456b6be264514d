/*
 * Result callback for the GCM check-on-service task: it copies and logs the result, then
 * broadcasts an ACTION_COMPLETED intent tagged API_TYPE GCM, with BUNDLE .IS_REGISTERED_SERVICE
 * and the map's string form as RESULT.
 */
package app.push.action;

import app.internal.DebugLog;
import app.internal.PushLog;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

public final class GcmCheckOnService extends BasePushRegistrar
{
	public final Context context;

	public GcmCheckOnService(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "GCM");
		// Any exception from copying, logging or broadcasting is logged and swallowed, so in that
		// case no broadcast is sent.
		try {
			HashMap result = new HashMap();
			result.putAll(map);
			StringBuilder sb = new StringBuilder("[GCMActionReceiver] ACTION_GCM_CHECKON_SERVICE task Completed! taskNo: ");
			sb.append(result.toString());
			PushLog.log("GcmActionReceiver", sb.toString());
			intent.putExtra("BUNDLE", ".IS_REGISTERED_SERVICE");
			intent.putExtra("RESULT", result.toString());
			PushUtil.sendActionBroadcast(context, intent);
		} catch (Exception e) {
			DebugLog.logError(e);
		}
	}
}

/*
 * Result callback for the GCM app-alive task: it copies the result map, logs it, and stores the
 * current time under GCM_APPALIVE_UPDATE through PushUtil.
 */
package app.push.action;

import app.internal.DebugLog;
import app.util.ActionIntents;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

public final class GcmAppAlive extends BasePushRegistrar
{
	public final Context context;

	public GcmAppAlive(Context context) {
		super();
		this.context = context;
	}

	@Override
	public final void onResult(HashMap map) {
		// The intent is built but never broadcast; only the timestamp is stored.
		new Intent(ActionIntents.appendPackageName(context, new StringBuilder(), ".ACTION_COMPLETED")).putExtra("API_TYPE", "GCM");
		// A shallow copy, so the log shows the entries present when the callback runs.
		HashMap result = new HashMap();
		result.putAll(map);
		DebugLog.log(" [GcmActionReceiver] ACTION_GCM_APPALIVE task Completed! taskNo: " + result.toString());
		// The stored value is System.currentTimeMillis(), milliseconds since the epoch at
		// completion.
		PushUtil.putLongStorage(System.currentTimeMillis(), context, "GCM_APPALIVE_UPDATE");
	}
}

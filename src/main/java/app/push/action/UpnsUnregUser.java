/*
 * Result callback for the UPNS user-unregistration task: it uses the held receiver's context to
 * log the result under the UpnsActionReceiver tag and broadcast an ACTION_COMPLETED intent marked
 * API_TYPE UPNS and BUNDLE .UNREG_USER, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;
import m.client.push.library.receiver.UpnsActionReceiver;

public final class UpnsUnregUser extends BasePushRegistrar
{
	public final UpnsActionReceiver receiver;

	public UpnsUnregUser(UpnsActionReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResult(final HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(receiver.context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "UPNS");
		StringBuilder sb = new StringBuilder("[UpnsActionReceiver] ACTION_UNREG_USER task Completed! taskNo: ");
		// The caller's map is used directly, with no copy, for both the log and the RESULT extra.
		ActionIntents.appendAndLog(map, sb, "UpnsActionReceiver");
		Helpers.putTwoExtras(intent, "BUNDLE", ".UNREG_USER", map, "RESULT");
		PushUtil.sendActionBroadcast(receiver.context, intent);
	}
}

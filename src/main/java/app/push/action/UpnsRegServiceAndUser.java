/*
 * Result callback for the UPNS service-and-user registration task: it uses the held receiver's
 * context to build, log and broadcast an ACTION_COMPLETED intent marked API_TYPE UPNS and BUNDLE
 * .REG_SERVICE_AND_USER, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;
import m.client.push.library.receiver.UpnsActionReceiver;

public final class UpnsRegServiceAndUser extends BasePushRegistrar
{
	public final UpnsActionReceiver receiver;

	public UpnsRegServiceAndUser(UpnsActionReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResult(final HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(receiver.context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "UPNS");
		StringBuilder sb = new StringBuilder("[UpnsActionReceiver] ACTION_UPNS_REG_SERVICE_AND_USER task Completed! taskNo: ");
		// The caller's map is passed as is, without copying, so the log and the extra both read it
		// at this moment.
		ActionIntents.appendAndLog(map, sb, "UpnsActionReceiver");
		Helpers.putTwoExtras(intent, "BUNDLE", ".REG_SERVICE_AND_USER", map, "RESULT");
		PushUtil.sendActionBroadcast(receiver.context, intent);
	}
}

/*
 * Result callback for the UPNS user-registration task: it uses the held receiver's context to
 * broadcast an ACTION_COMPLETED intent marked API_TYPE UPNS and BUNDLE .REG_USER, with the result
 * map as RESULT.
 */
package app.push.action;

import app.internal.PushLog;
import app.util.ActionIntents;

import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;
import m.client.push.library.receiver.UpnsActionReceiver;

public final class UpnsRegUser extends BasePushRegistrar
{
	public final UpnsActionReceiver receiver;

	public UpnsRegUser(UpnsActionReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResult(final HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(receiver.context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "UPNS");
		// The logged line is a fixed string, so the result map never appears in this log.
		PushLog.log("UpnsActionReceiver", "[UpnsActionReceiver] ACTION_REG_USER task Completed! package Name: ");
		Helpers.putTwoExtras(intent, "BUNDLE", ".REG_USER", map, "RESULT");
		PushUtil.sendActionBroadcast(receiver.context, intent);
	}
}

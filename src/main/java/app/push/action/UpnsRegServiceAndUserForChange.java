/*
 * Result callback for the UPNS service-and-user change task: it uses the held receiver's context
 * to log the result under the UpnsActionReceiver tag and broadcast an ACTION_COMPLETED intent
 * marked API_TYPE UPNS, with the result as RESULT.
 */
package app.push.action;

import app.util.ActionIntents;

import android.content.Intent;

import java.util.HashMap;

import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;
import app.util.Helpers;
import m.client.push.library.receiver.UpnsActionReceiver;

public final class UpnsRegServiceAndUserForChange extends BasePushRegistrar
{
	public final UpnsActionReceiver receiver;

	public UpnsRegServiceAndUserForChange(UpnsActionReceiver receiver) {
		super();
		this.receiver = receiver;
	}

	@Override
	public final void onResult(final HashMap map) {
		Intent intent = new Intent(ActionIntents.appendPackageName(receiver.context, new StringBuilder(), ".ACTION_COMPLETED"));
		intent.putExtra("API_TYPE", "UPNS");
		// This log prefix matches the one in UpnsRegServiceAndUser, so only BUNDLE
		// .REG_SERVICE_AND_USER_FOR_CHANGE tells the two broadcasts apart.
		StringBuilder sb = new StringBuilder("[UpnsActionReceiver] ACTION_UPNS_REG_SERVICE_AND_USER task Completed! taskNo: ");
		ActionIntents.appendAndLog(map, sb, "UpnsActionReceiver");
		Helpers.putTwoExtras(intent, "BUNDLE", ".REG_SERVICE_AND_USER_FOR_CHANGE", map, "RESULT");
		PushUtil.sendActionBroadcast(receiver.context, intent);
	}
}

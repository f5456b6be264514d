/*
 * A two-step registration. doInBackground starts the token fetch with this object as the callback.
 * onToken fills a GuestAccount with the project id, user id, device id, GCM as push network, the
 * token as psid, the name and the configured receiver URL. It then broadcasts the account as a
 * service-and-user request for the GCM action receiver.
 */
package task;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import app.auth.GuestAccount;
import app.callback.TokenCallback;
import app.config.PushManager;
import app.push.PushUtil;
import app.util.ActionIntents;

/**
 * Registers service and user on the GCM channel: fetches the FCM token, then sends it as the PSID
 * in a .GCM_REG_SERVICE_AND_USER request to the GCM action receiver.
 */
public final class RegisterTask extends AsyncTask<Void, Void, Void> implements TokenCallback {
    public final Context context;
    public final String userId;
    public final String name;

    public RegisterTask(Context context, String userId, String name) {
        this.context = context;
        this.userId = userId;
        this.name = name;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Nothing is sent here; the request goes out from onToken once a token arrives.
        PushUtil.fetchFcmToken(this);
        return null;
    }

    @Override
    public void onToken(String token) {
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(context);
        guestAccount.cuid = userId;
        guestAccount.deviceId = PushUtil.getDeviceId(context);
        guestAccount.pnsid = "GCM";
        guestAccount.psid = token;
        guestAccount.cname = name;
        guestAccount.receiverServerUrl = PushManager.getPushConfig(context).receiverServerUrl;
        Intent intent = new Intent(ActionIntents.actionName(context, new StringBuilder(), ".ACTION_GCM"));
        intent.putExtra("BUNDLE", ".GCM_REG_SERVICE_AND_USER");
        // The account travels as a Serializable extra. FcmActionReceiver reads regist_push_info
        // and hands it to GcmRegServiceAndUser with code 13.
        intent.putExtra("regist_push_info", guestAccount);
        PushUtil.sendActionBroadcast(context, intent);
    }
}

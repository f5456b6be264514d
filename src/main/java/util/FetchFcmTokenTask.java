package util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.config.PushManager;
import app.internal.PushLog;
import app.push.PushUtil;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * After FCM dropped pending messages: fetches the token again and, when it differs from the one
 * registered, registers the stored user again so the server holds the current token.
 */
public final class FetchFcmTokenTask extends AsyncTask<Void, Void, Void> {
    public final Context context;

    public FetchFcmTokenTask(Context context) {
        this.context = context;
    }

    /**
     * blockingGetToken blocks until the token arrives, which is why this runs as a background
     * task.
     */
    @Override
    protected Void doInBackground(Void... params) {
        try {
            String token = FirebaseMessaging.getInstance().blockingGetToken();
            String registered = PushUtil.getStringOrEmpty(context, "GCM_PSID");
            String cuid = PushUtil.getStringOrEmpty(context, "CUID");
            PushLog.log("FetchFcmTokenTask", "token changed: " + !TextUtils.equals(token, registered));
            // Registers again only when a token exists, differs from the stored one, and a user id
            // is stored.
            if (!TextUtils.isEmpty(token) && !token.equals(registered) && !TextUtils.isEmpty(cuid)) {
                PushManager.registerUser(context, cuid, PushUtil.getStringOrEmpty(context, "CNAME"));
            }
        } catch (Exception e) {
            PushLog.log("FetchFcmTokenTask", String.valueOf(e));
        }
        return null;
    }
}

package app.init;

import android.content.Context;

import app.push.PushUtil;

/**
 * Before the FCM registration is dropped: forgets the auth keys kept in memory, so the requests
 * that follow ask the server for a fresh one.
 */
public final class PushInitializer {
    public static void resetState(Context context) {
        // Both stored auth keys are cleared together; clearing just one would leave the other to
        // be reused.
        PushUtil.cacheString(context, "GCM_AUTHKEY", "");
        PushUtil.cacheString(context, "UPNS_AUTHKEY", "");
    }
}

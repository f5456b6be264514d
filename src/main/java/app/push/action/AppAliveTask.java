/*
 * Handles the result of an app-alive request: onResult logs the result map as a warning, then, if
 * a Context was given, stores the current time in milliseconds under UPNS_APPALIVE_UPDATE through
 * PushUtil.
 */
package app.push.action;

import android.content.Context;

import app.internal.DebugLog;
import app.push.PushUtil;
import app.push.receiver.BasePushRegistrar;

import java.util.HashMap;

public final class AppAliveTask extends BasePushRegistrar {
    public final Context context;

    public AppAliveTask (Context context) {
        this.context = context;
    }

    @Override
    public void onResult(HashMap result) {
        // result must not be null, since toString() is called on it.
        DebugLog.logWarning("[UpnsActionReceiver] ACTION_UPNS_APPALIVE task Completed! taskNo: " + result.toString());
        Context context;
        // A null context only skips the timestamp; the warning above is still logged.
        if ((context = this.context) != null)
                PushUtil.putLongStorage(System.currentTimeMillis(), context, "UPNS_APPALIVE_UPDATE");
    }


}

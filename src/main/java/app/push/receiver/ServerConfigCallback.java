/*
 * Handles the server-config reply for the UPNS job service: a 200 code starts the service, a 500
 * code re-registers the stored user, and any other or missing code is only logged. Exceptions,
 * such as a RESULT_CODE that is not a String, are logged and swallowed.
 */
package app.push.receiver;

import app.internal.DebugLog;
import app.internal.PushLog;
import app.config.PushManager;
import app.push.PushUtil;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import m.client.push.library.service.UPNSJobService;

public final class ServerConfigCallback extends BasePushRegistrar {

    public final UPNSJobService service;
    public final Context context;

    public ServerConfigCallback(UPNSJobService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void onResult(HashMap result) {
        try {
            PushLog.log(service.logTag, "SERVER CONFIG task Completed! resultCode:: " + result.toString());
            if (result.isEmpty() || !result.containsKey("RESULT_CODE")) {
                DebugLog.info("result key is null");
            } else if (((String) result.get("RESULT_CODE")).equals("200")) {
                service.startService(context);
                DebugLog.info("start");
            } else {
                DebugLog.info("result code :" + result.get("RESULT_CODE"));
                // A 500 re-registers through PushManager only when a CUID is stored, passing the
                // stored CNAME; with no CUID nothing further happens.
                if (((String) result.get("RESULT_CODE")).equals("500")) {
                    String cuid = PushUtil.getStringOrEmpty(context, "CUID");
                    if (!TextUtils.isEmpty(cuid)) {
                        PushManager.getInstance().registerUser(context, cuid, PushUtil.getStringOrEmpty(context, "CNAME"));
                    }
                }
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }
}

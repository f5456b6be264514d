/*
 * Runs one push-server request, chosen by requestType, on an AsyncTask background thread and hands
 * its reply map to the owning PushRegistrar. doInBackground fills resultMap and resultCode. On a
 * 400 or 40100 code it clears the cached auth key and queues the same request again, using the
 * static PushRegistrar.requestCount to allow a single retry. onPostExecute then copies the map and
 * passes it to a CallbackThread, unless this task queued that retry.
 */
package app.push.receiver;

import app.auth.GuestAccount;
import app.util.ActionIntents;
import app.internal.DebugLog;
import app.push.PushUtil;

import android.content.Context;
import android.os.AsyncTask;

import java.util.HashMap;

public final class PushTask extends AsyncTask<Void, Void, Void> {
    public final PushRegistrar pushHandler;
    public final int requestType;
    public final Context context;
    public final Object data;

    /**
     * Reply of the request; stays null when the request threw, and onPostExecute then reports an
     * empty map.
     */
    public HashMap resultMap = null;
    /**
     * Defaults to success, so a task whose request threw never triggers the auth retry.
     */
    public String resultCode = "200";
    // Set when an auth failure queued a retry, which then reports instead of this task.
    public boolean retried = false;

    public PushTask(PushRegistrar pushHandler, int requestType, Context context, Object data) {
        this.pushHandler = pushHandler;
        this.requestType = requestType;
        this.context = context;
        this.data = data;
    }

    @Override
    public final Void doInBackground(Void... params) {
        try {
            switch (requestType) {
                case 0:
                    resultMap = PushRegistrar.getServiceStatus(pushHandler, context, data);
                    // Status check: a 200 or 0000 reply with ISREGISTER N re-registers with an
                    // empty cuid and reports that registration's reply instead, while ISREGISTER C
                    // is reported as code 500. A missing RESULT_CODE or ISREGISTER throws
                    // NullPointerException and ends in the catch below.
                    if (((String) resultMap.get("RESULT_CODE")).equals("200")
                            || ((String) resultMap.get("RESULT_CODE")).equals("0000")) {
                        if (((String) resultMap.get("ISREGISTER")).equals("N") ) {
                            DebugLog.warn("is register : N ==> re register push service");
                            ((GuestAccount) data).cuid = "";
                            resultMap = PushRegistrar.registerService(pushHandler, context, data);
                        } else if (((String) resultMap.get("ISREGISTER")).equals("C")) {
                            DebugLog.debug("사용자 재등록 필요 ");
                            resultMap.put("RESULT_CODE", "500");
                        }
                    }
                    break;
                case 1:
                    DebugLog.info("REGISTER_PUSHSERVICE");
                    resultMap = PushRegistrar.registerService(pushHandler, context, data);
                    break;
                case 2:
                    resultMap = PushRegistrar.registerService(pushHandler, context, data);
                    break;
                case 3:
                    resultMap = PushRegistrar.deleteService(pushHandler, context, data);
                    break;
                case 4:
                    resultMap = PushRegistrar.registerUser(pushHandler, context, data);
                    break;
                case 5:
                    resultMap = PushRegistrar.unregisterUser(pushHandler, context, data);
                    break;
                case 6:
                    resultMap = PushRegistrar.sendReceiveAck(pushHandler, context, data);
                    break;
                case 7:
                    resultMap = PushRegistrar.sendReadResult(pushHandler, context, data);
                    break;
                case 8:
                    pushHandler.getClass();
                    ActionIntents.check(data);
                    throw null;
                case 9:
                    resultMap = PushRegistrar.getServerConfig(pushHandler, context);
                    break;
                case 10:
                    resultMap = PushRegistrar.registerUserGroup(pushHandler, context, data);
                    break;
                case 11:
                    resultMap = PushRegistrar.deleteUserGroup(pushHandler, context, data);
                    break;
                case 12:
                    // resultMap is still null on a fresh task, so this case reports success in a
                    // new map without any network call.
                    if (resultMap == null) {
                        resultMap = new HashMap();
                    }
                    resultMap.put("RESULT_CODE", "200");
                    resultMap.put("RESULT_MSG", "SUCCESS");
                    break;
                case 13:
                    resultMap = PushRegistrar.registerServiceAndUser(pushHandler, context, data);
                    break;
                case 14:
                    resultMap = PushRegistrar.initBadgeNumber(pushHandler, context, data);
                    break;
                case 15:
                    resultMap = PushRegistrar.sendAppAlive(pushHandler, context, data);
                    break;
                case 16:
                    resultMap = PushRegistrar.reallocateUpns(pushHandler, context);
                    break;
                default:
                    DebugLog.warn(":::::::::::::" + requestType);
            }
        } catch (Exception e) {
            DebugLog.warn("error : network fail");
            // A failed follow-up call must not leave the first call's reply as the result.
            resultMap = null;
        }
        // Example: a reply with RESULT_CODE 40100 sets resultCode to 40100; without a reply the
        // default 200 stands.
        if (resultMap != null) {
            resultCode = (String) resultMap.get("RESULT_CODE");
        }
        // Retry rule: the first task that sees 400 or 40100 while requestCount is 0 queues a retry
        // and raises the count to 1. The retry finds the count at 1, resets it to 0 and reports
        // its own result, so at most one retry follows.
        if (PushRegistrar.requestCount < 1) {


            if (resultCode != null && (resultCode.equals("400") || resultCode.equals("40100"))) {
                retried = true;
                try {

                    String channel = ((GuestAccount) data).pnsid;
                    if (channel != null) {
                        // Only the key of the request's channel is cleared: GCM_AUTHKEY for GCM,
                        // UPNS_AUTHKEY for any other value.
                        PushUtil.cacheString(context, channel.equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY", "");
                    } else {
                        PushUtil.cacheString(context, "GCM_AUTHKEY", "");
                        PushUtil.cacheString(context, "UPNS_AUTHKEY", "");
                    }
                    pushHandler.executeAsync(requestType, context, data);
                    PushRegistrar.requestCount += 1;
                } catch(Exception e) {
                    PushUtil.cacheString(context, "GCM_AUTHKEY", "");
                    PushUtil.cacheString(context, "UPNS_AUTHKEY", "");
                    pushHandler.executeAsync(requestType, context, data);
                    PushRegistrar.requestCount += 1;
                }
            }
        } else {
            // auth key > 1 return
            PushRegistrar.requestCount = 0;
        }
        return null;
    }

    @Override
    public final void onPostExecute(final Void result) {
        // A task that queued an auth retry in doInBackground leaves the callback to the retry.
        if (retried) {
            pushHandler.getClass();
            return;
        }

        if (resultMap == null) {
            resultMap = new HashMap();
        }
        // The callback thread gets this shallow copy, so it reads a map separate from this task's
        // field.
        HashMap resultCopy = new HashMap();
        resultCopy.putAll(resultMap);
        new CallbackThread(this, resultCopy).start();
    }
}

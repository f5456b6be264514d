package app.push.receiver;

import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.config.PushManager;
import app.push.DateUtil;
import app.push.PushUtil;
import app.push.action.DelayedReconnectTask;

import collection.JsonFieldMap;

import app.internal.DebugLog;
import app.internal.PushLog;
import common.JsonParser;
import app.internal.RetryConfig;

import http.HttpRequester;

import json.JsonObject;
import json.JsonValue;
import json.JsonValues;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.util.Helpers;

import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract, so a caller supplies onResult. The static request methods take the instance explicitly
 * and use only its random and authKey fields.
 */
public abstract class PushRegistrar {
    public static int requestCount;
    /**
     * Built once in the static initializer below and used by executeAsync for every instance.
     */
    public static final ThreadPoolExecutor executor;
    /**
     * Supplies the jitter for the first retry delay in the two registration loops: nextInt(1000) +
     * 2000 gives 2000 to 2999 ms.
     */
    public final Random random;
    /**
     * Each static request method overwrites this with the key from requestAuthKey or
     * requestAuthKeyWithPrefix, then sends it as AUTHKEY. Where a method only logs an auth
     * failure, the request goes out with whatever value an earlier call left here. Calls running
     * at the same time on one instance write this same field.
     */
    public String authKey;

    static {
        // A ThreadPoolExecutor only starts threads beyond its core size when the queue refuses a
        // task. An unbounded LinkedBlockingQueue accepts every task, so at most five threads run
        // and further tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 50, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
        executor = threadPoolExecutor;
        // Lets even the five core threads end after 60 seconds idle, so the pool holds no threads
        // while nothing is queued.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * authKey starts empty, so a request sent before any successful auth key lookup carries an
     * empty AUTHKEY.
     */
    public PushRegistrar() {
        this.random = new Random();
        this.authKey = "";
    }

    /**
     * Asks rcv_get_service.ctl whether the device's registration exists and mirrors the answer
     * into storage and the ISREGISTER entry. Y keeps the PSID and the date stamp, C does the same
     * but reports C, and any other value clears them and reports N. data must be a GuestAccount; a
     * wrong type throws ClassCastException before any try block.
     */
    public static HashMap getServiceStatus(PushRegistrar pushRegistrar, Context context, Object data) {
        // getClass() is called only to dereference pushRegistrar, so a null instance throws
        // NullPointerException here before any work; every static method that takes the instance
        // opens with this same call.
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        // Uses the account's receiverServerUrl directly, whereas registerService and deleteService
        // prefer the stored RECEIVER_SERVER_URL.
        String url = Helpers.concatInto(new StringBuilder(), guestAccount.receiverServerUrl, "rcv_get_service.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        // Registered is the default answer; it changes to C or N only when the server replies with
        // code 0000.
        result.put("ISREGISTER", "Y");
        try {
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, guestAccount.psid,
                    guestAccount.receiverServerUrl, guestAccount.pnsid);
        } catch (Exception e) {
            result.put("RESULT_CODE", "400");
            result.put("RESULT_MSG", "인증키 오류: " + e.getMessage());
            return result;
        }
        HashMap params = new HashMap();
        params.put("AUTHKEY", pushRegistrar.authKey);
        params.put("PSID", guestAccount.psid);
        params.put("APP_ID", guestAccount.appId);
        params.put("CUID", guestAccount.cuid);
        params.put("DEVICE_ID", guestAccount.deviceId);
        params.put("DEVICE_TYPE", "A");
        params.put("PNSID", guestAccount.pnsid);
        params.put("KEY_DUMY", "");
        // If anything in this block throws, all three device fields fall back to UNKNOWN, and
        // APNS_MODE, put last, is then left out of the request.
        try {
            params.put("DEVICE_MD", Build.MODEL);
            params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
            params.put("APP_VER", PushUtil.getAppVersionName(context));
            params.put("APNS_MODE", "UNKNOWN");
        } catch (Exception unused) {
            params.put("DEVICE_MD", "UNKNOWN");
            params.put("OS_VER", "UNKNOWN");
            params.put("APP_VER", "UNKNOWN");
        }
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            // The timeout comes from the stored KEY_RECEIVER_SERVER_TIMEOUT, with 10000 passed as
            // the default; every request here except sendReceiveAck sets it this way.
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            // parseResponse fills RESULT_CODE and BODY first; the code below then parses the same
            // text again to read HEADER and the first top-level value.
            parseResponse(response, result);

            JsonObject root = JsonParser.parse(response).asObject();
            JsonObject header = root.getObject("HEADER");

            JsonValues values = root.values();

            // Builds a yyyyMMddHHmmss-style string from the current local time. Calendar.MONTH is
            // zero-based, so January's 0 becomes 1. Only substring(0, 8), the date part, is ever
            // stored.
            Calendar calendar = Calendar.getInstance();
            StringBuffer timestamp = new StringBuffer();

            String year = DateUtil.pad(calendar.get(Calendar.YEAR), 4);
            String month = DateUtil.pad(calendar.get(Calendar.MONTH) + 1, 2);
            String day = DateUtil.pad(calendar.get(Calendar.DAY_OF_MONTH), 2);
            String hour = DateUtil.pad(calendar.get(Calendar.HOUR_OF_DAY), 2);
            String minute = DateUtil.pad(calendar.get(Calendar.MINUTE), 2);
            String second = DateUtil.pad(calendar.get(Calendar.SECOND), 2);

            timestamp.append(year);
            timestamp.append(month);
            timestamp.append(day);
            timestamp.append(hour);
            timestamp.append(minute);
            timestamp.append(second);

            // Only a trimmed 0000 counts as success; any other code skips to the header copy below
            // without touching storage.
            if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                // values().first() takes the first top-level member rather than looking up BODY by
                // name, so it depends on the member order of the reply.
                JsonObject body = values.first().asObject();
                if (body.get("ISREGISTERED").asString().equals("Y")) {
                    String psid = guestAccount.psid;
                    // With no PSID on the account, falls back to the stored one for its PNS type:
                    // UPNS_PSID is read first and replaced by GCM_PSID when pnsid is GCM.
                    if (TextUtils.isEmpty(psid)) {
                        psid = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
                        if (guestAccount.pnsid.equals("GCM")) {
                            psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                        }
                    }

                    if (guestAccount.pnsid.equals("GCM")) {
                        // Key "0" receives the date part of the timestamp, and the PSID for this
                        // PNS type is written back.
                        PushUtil.putStringStorage(context, "0", timestamp.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "GCM_PSID", psid);
                        return result;
                    } else {
                        PushUtil.putStringStorage(context, "0", timestamp.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "UPNS_PSID", psid);
                        return result;
                    }
                } else if (body.get("ISREGISTERED").asString().equals("C")) {
                    String psid = guestAccount.psid;
                    if (TextUtils.isEmpty(psid)) {
                        psid = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
                        if (guestAccount.pnsid.equals("GCM")) {
                            psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                        }
                    }

                    if (guestAccount.pnsid.equals("GCM")) {
                        PushUtil.putStringStorage(context, "0", timestamp.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "GCM_PSID", psid);
                    } else {
                        PushUtil.putStringStorage(context, "0", timestamp.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "UPNS_PSID", psid);
                    }
                    result.put("ISREGISTER", "C");
                    return result;
                } else {
                    // Any other ISREGISTERED value resets key "0" to "0" and empties this PNS
                    // type's stored PSID.
                    if (guestAccount.pnsid.equals("GCM")) {
                        PushUtil.putStringStorage(context, "0", "0");
                        PushUtil.putStringStorage(context, "GCM_PSID", "");
                    } else {
                        PushUtil.putStringStorage(context, "0", "0");
                        PushUtil.putStringStorage(context, "UPNS_PSID", "");
                    }
                    result.put("ISREGISTER", "N");
                    return result;
                }
            }
            // A non-0000 header replaces the code with the raw server code, untrimmed, and the
            // message with the toString() form of RESULT_BODY.
            result.put("RESULT_CODE", header.get("RESULT_CODE").asString());
            result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
            return result;
        } catch (IOException e) {
            result.put("RESULT_CODE", "300");
            result.put("RESULT_MSG", e.getMessage());
            return result;
        } catch (Exception e) {
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", e.getMessage());
            return result;
        }
    }

    /**
     * Registers the device's push token at rcv_register_service.ctl, trying at most twice. On
     * success it records the PSID, date stamp and CUID and, for UPNS types, the connection URL,
     * then starts or reconnects the UPNS connection as needed. A GCM account with an empty psid is
     * refused with 600 "token is empty" before any request.
     */
    public static HashMap registerService(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        // Proceeds unless the type is GCM and there is no token; a non-GCM account proceeds even
        // with an empty psid.
        if (!TextUtils.isEmpty(guestAccount.psid) || !guestAccount.pnsid.equals("GCM")) {
            PushLog.info("d", "registering device (regId = " + guestAccount.psid + ")");
            // A stored RECEIVER_SERVER_URL wins; the account's URL is only the default.
            String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
            String url = Helpers.concat(serverUrl, "rcv_register_service.ctl");
            String cuid = guestAccount.cuid;
            // An empty CUID or an empty PSID both register as GUEST, so in this method a user id
            // is sent only together with a token.
            if (TextUtils.isEmpty(cuid) || TextUtils.isEmpty(guestAccount.psid)) {
                cuid = "GUEST";
            }

            try {
                pushRegistrar.authKey = requestAuthKey(context, cuid, guestAccount.psid,
                        serverUrl, guestAccount.pnsid);
            } catch (Exception e) {
                result.put("RESULT_CODE", "400");
                result.put("RESULT_MSG", "인증키 오류: " + e.getMessage());
                return result;
            }
            // A non-GCM account that already has a PSID skips the register call: it returns
            // success with the auth key and starts the push service. This return also bypasses the
            // cache clearing at the end, so the auth key stays cached.
            if (!guestAccount.pnsid.equals("GCM")) {
                String psid = guestAccount.psid;
                if (psid != null && !psid.equals("")) {
                    result.put("RESULT_CODE", "200");
                    result.put("RESULT_MSG", "SUCCESS");
                    result.put("AUTHKEY", pushRegistrar.authKey);
                    // Both getInstance() calls are made only for the dereference done by
                    // getClass(); startPushService itself is called statically.
                    PushManager.getInstance().getClass();
                    PushManager.getInstance().getClass();
                    PushManager.startPushService(context);
                    return result;
                }
            }
            HashMap params = new HashMap();
            params.put("AUTHKEY", pushRegistrar.authKey);
            params.put("APP_ID", guestAccount.appId);
            params.put("CUID", cuid);
            params.put("DEVICE_ID", guestAccount.deviceId);
            params.put("DEVICE_TYPE", "A");
            params.put("PNSID", guestAccount.pnsid);
            params.put("PSID", guestAccount.psid);
            params.put("KEY_DUMY", "");
            params.put("CNAME", guestAccount.cname);
            try {
                params.put("DEVICE_MD", Build.MODEL);
                params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
                params.put("APP_VER", PushUtil.getAppVersionName(context));
            } catch (Exception unused) {
                params.put("DEVICE_MD", "UNKNOWN");
                params.put("OS_VER", "UNKNOWN");
                params.put("APP_VER", "UNKNOWN");
            }
            // At most two attempts run, and only the first failure waits, for 2000 to 2999 ms.
            long delay = pushRegistrar.random.nextInt(1000) + 2000;
            int attempt = 1;
            while (attempt <= 2) {
                try {
                    PushLog.debug("d", "Attempt #" + attempt + " to register");
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String response = httpRequester.request(url, params, context);
                    PushLog.debug("d", "#### 푸쉬서비스 등록 요청 응답값:" + response);
                    parseResponse(response, result);
                    JsonObject root = JsonParser.parse(response).asObject();
                    JsonObject header = root.getObject("HEADER");
                    JsonValues values = root.values();
                    // A reply with a non-0000 code ends the loop without a retry. Only an
                    // exception, such as an I/O error or a failure reading the reply, leads to the
                    // second attempt.
                    if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                        JsonObject body = values.first().asObject();
                        JsonFieldMap bodyFields = body.members;
                        // Both values are read before any storage is written, so a failure reading
                        // either one leaves storage untouched and counts as a failed attempt. The
                        // caller gets this new key, not the key used for the request.
                        String newAuthKey = body.get("AUTHKEY").asString();
                        String newPsid = body.get("PSID").asString();
                        Calendar calendar = Calendar.getInstance();
                        StringBuffer timestamp = new StringBuffer();
                        String year = DateUtil.pad(calendar.get(Calendar.YEAR), 4);
                        String month = DateUtil.pad(calendar.get(Calendar.MONTH) + 1, 2);
                        String day = DateUtil.pad(calendar.get(Calendar.DAY_OF_MONTH), 2);
                        String hour = DateUtil.pad(calendar.get(Calendar.HOUR_OF_DAY), 2);
                        String minute = DateUtil.pad(calendar.get(Calendar.MINUTE), 2);
                        String second = DateUtil.pad(calendar.get(Calendar.SECOND), 2);
                        timestamp.append(year);
                        timestamp.append(month);
                        timestamp.append(day);
                        timestamp.append(hour);
                        timestamp.append(minute);
                        timestamp.append(second);
                        String timestampText = timestamp.toString();
                        // For GCM the token that was sent, not the PSID in the reply, is stored as
                        // GCM_PSID.
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "GCM_PSID", guestAccount.psid);
                            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                        } else if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                            String previousPsid = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                            PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", newPsid);
                            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                            // UPNSIP, PORT and the PRE_ pair are optional; an absent member
                            // becomes null, which the log lines print as "null".
                            String upnsIp = bodyFields.containsKey("UPNSIP") ? body.get("UPNSIP").asString() : null;
                            String upnsPort = bodyFields.containsKey("PORT") ? body.get("PORT").asString() : null;
                            String preUpnsIp = bodyFields.containsKey("PRE_UPNSIP") ? body.get("PRE_UPNSIP").asString() : null;
                            String prePort = bodyFields.containsKey("PRE_PORT") ? body.get("PRE_PORT").asString() : null;
                            PushLog.info("UPNS IP", "upnServerUrl tcp://" + upnsIp + ":" + upnsPort);
                            PushLog.info("UPNS IP", "preUpnServerUrl tcp://" + preUpnsIp + ":" + prePort);
                            // Only a reply carrying both UPNSIP and PORT updates the connection
                            // URL; otherwise the stored UPNS_SERVER_URL and the connection are
                            // left as they are.
                            if (upnsIp != null && upnsPort != null) {
                                upnsIp = upnsIp.replaceAll("tcp://", "").replaceAll("tcp//", "");
                                // The previous URL is read before the new one is written so the
                                // two can be compared.
                                String previousServerUrl = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                                String upnsServerUrl = "tcp://" + upnsIp + ":" + upnsPort;
                                PushUtil.putStringStorage(context, "UPNS_SERVER_URL", upnsServerUrl);
                                if (TextUtils.isEmpty(previousServerUrl)) {
                                    PushLog.error("UPNS IP", "#### call startPushService");
                                    PushManager.getInstance().getClass();
                                    PushManager.getInstance().getClass();
                                    PushManager.startPushService(context);
                                } else {
                                    UPNSJobService service;
                                    String cause;
                                    if (!TextUtils.isEmpty(previousPsid) && !previousPsid.equals(newPsid)) {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                        service = UPNSJobService.getInstance();
                                        cause = "CHANGED_PSID";
                                    } else if (!previousServerUrl.equals(upnsServerUrl)) {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                        service = UPNSJobService.getInstance();
                                        cause = "CHANGED_UPNS_URL";
                                    } else {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                        service = UPNSJobService.getInstance();
                                        cause = "RECONNECT_IF_NECESSARY";
                                    }
                                    service.onConfigChanged(context, cause);
                                }
                            }
                        }
                        // In ALL mode only a non-GCM registration writes CUID; in any other mode
                        // every successful registration does.
                        if (PushManager.getInstance().getPushConfig(context).propertyPushType.equals("ALL")) {
                            if (!guestAccount.pnsid.equals("GCM")) {
                                PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                            }
                        } else {
                            PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                        }
                        result.put("RESULT_CODE", "200");
                        result.put("RESULT_MSG", "SUCCESS");
                        result.put("AUTHKEY", newAuthKey);
                        break;
                    } else {
                        result.put("RESULT_CODE", header.get("RESULT_CODE").asString());
                        result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
                        break;
                    }
                } catch (Exception e) {
                    // The second failure is final and reports 600 with the exception message.
                    if (attempt == 2) {
                        result.put("RESULT_CODE", "600");
                        StringBuilder message = new StringBuilder();
                        message.append("\"푸시 등록 오류가 발생: ");
                        message.append(e.getMessage());
                        message.append('\"');
                        result.put("RESULT_MSG", message.toString());
                        break;
                    }
                    try {
                        // After an interrupted sleep the interrupt flag is restored and a 600
                        // result is recorded. The loop still moves on to the second attempt, whose
                        // outcome replaces that result.
                        Thread.sleep(delay);
                    } catch (InterruptedException unused2) {
                        Thread.currentThread().interrupt();
                        result.put("RESULT_CODE", "600");
                        result.put("RESULT_MSG", "\"푸시 등록 오류가 발생\"");
                    }
                    attempt++;
                    delay *= 2;
                }
            }
            // The cached auth key is cleared once the registration attempts are over.
            PushUtil.cacheString(context, guestAccount.pnsid.equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY", "");
            return result;
        } else {
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"token is empty\"");
            return result;
        }
    }

    /**
     * Fetches runtime settings from rcv_comm_configuration.ctl and applies them: reconnect
     * interval, keepalive, UPNS connect address, version text and service-stop flag. It reconnects
     * or disconnects the UPNS connection when these change. It returns null, not a map, when
     * context is null or the stored CUID or a needed PSID is empty, so callers must handle null.
     */
    public static HashMap getServerConfig(PushRegistrar pushRegistrar, Context context) {
        StringBuilder message;
        pushRegistrar.getClass();
        StringBuilder urlBuilder = new StringBuilder();
        // The server URL and API_TYPE come only from storage; nothing about the account is passed
        // in.
        urlBuilder.append(PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"));
        urlBuilder.append("rcv_comm_configuration.ctl");
        String url = urlBuilder.toString();
        String apiType = PushUtil.getStringOrEmpty(context, "API_TYPE");
        if (context != null) {
            String storedCuid = PushUtil.getStringStorage(context, "CUID", "");
            String upnsPsid = PushUtil.getStringStorage(context, "UPNS_PSID", "");
            String gcmPsid = PushUtil.getStringStorage(context, "GCM_PSID", "");
            PushManager.getInstance().getClass();
            boolean allMode = PushManager.getPushConfig(context).propertyPushType.equals("ALL");
            // Which stored ids are required depends on the mode: ALL needs CUID plus both PSIDs,
            // API_TYPE GCM needs CUID and GCM_PSID, and anything else needs CUID and UPNS_PSID.
            // For example, ALL mode with an empty GCM_PSID returns null.
            if (allMode ? storedCuid.equals("") || upnsPsid.equals("") || gcmPsid.equals("") : apiType.equals("GCM") ? storedCuid.equals("") || gcmPsid.equals("") : storedCuid.equals("") || upnsPsid.equals("")) {
                return null;
            }
        } else {
            return null;
        }
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        String cuid = PushUtil.getStringOrEmpty(context, "CUID");
        if (TextUtils.isEmpty(cuid)) {
            cuid = "GUEST";
        }
        // An auth key failure is only printed; the request still goes out with the authKey left by
        // an earlier call.
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, PushUtil.getStringOrEmpty(context, apiType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID"), PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"), apiType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty API_TYPE is sent as UPNS, but only after the auth key lookup above, which
        // received the empty value and so used the UPNS_AUTHKEY cache entry.
        if (TextUtils.isEmpty(apiType)) {
            apiType = "UPNS";
        }
        HashMap params = new HashMap();
        params.put("AUTHKEY", pushRegistrar.authKey);
        params.put("PNSID", apiType);
        // PSID is always the stored UPNS_PSID, whatever API_TYPE says.
        params.put("PSID", PushUtil.getStringOrEmpty(context, "UPNS_PSID"));
        params.put("DEVICE_ID", PushUtil.getDeviceId(context));
        params.put("APP_ID", PushUtil.getProjectId(context));
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            parseResponse(response, result);

            JsonObject root = JsonParser.parse(response).asObject();
            JsonObject header = root.getObject("HEADER");
            // Unlike the registration calls, this method reads the body by the name BODY.
            JsonObject body = root.getObject("BODY");

            // A non-0000 reply only updates the result map; no setting or connection is changed.
            if (!header.get("RESULT_CODE").asString().trim().equals("0000")) {
                result.put("RESULT_CODE", header.get("RESULT_CODE").asString().trim());
                result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
            } else {
                // The installed package's versionName is the default for VERSION and is replaced
                // by the body's VERSION when present. A missing package makes getPackageInfo throw
                // NameNotFoundException, which ends in the 600 branch.
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                JsonValue reconnectPeriod = body.get("RECONNECT_PERIOD");
                JsonFieldMap bodyFields = body.members;

                // RECONNECT_PERIOD and KEEPALIVE_PERIOD are treated as minutes: the reconnect
                // interval is stored below in milliseconds, the keepalive in seconds.
                long reconnectMinutes = reconnectPeriod.asLong();
                long keepAliveMinutes = body.get("KEEPALIVE_PERIOD").asLong();
                // The keepalive is capped at 3 minutes, so keepAliveSeconds is at most 180 seconds.
                // The 60000 ceiling below therefore never applies.
                if (keepAliveMinutes >= 3) {
                    keepAliveMinutes = 3;
                }

                String serviceStop = body.get("SERVICE_STOP").asString();
                if (bodyFields.containsKey("VERSION")) {
                    versionName = body.get("VERSION").asString();
                }

                String connectIp = bodyFields.containsKey("CONNECT_IP") ? body.get("CONNECT_IP").asString() : null;
                String connectPort = bodyFields.containsKey("CONNECT_PORT") ? body.get("CONNECT_PORT").asString() : null;
                PushLog.info("UPNS IP", "tcp://" + connectIp + ":" + connectPort);
                if (connectIp != null && connectPort != null) {
                    PushUtil.putStringStorage(context, "UPNS_SERVER_URL", "tcp://" + connectIp + ":" + connectPort);
                }

                // Example: KEEPALIVE_PERIOD 5 is capped to 3 minutes, giving 180 seconds.
                long keepAliveSeconds = keepAliveMinutes * 60;
                long storedKeepAlive;
                try {
                    // A read failure counts as 0, and 0 counts as 180. A device with no stored
                    // keepalive therefore sees no change when the server's value also works out to
                    // 180 seconds.
                    storedKeepAlive = PushUtil.getLongStorage(0L, context, "KEY_MQTT_KEEPALIVE_INTERVAL");
                } catch (Exception e) {
                    DebugLog.printException(e);
                    storedKeepAlive = 0;
                }

                if (storedKeepAlive == 0) {
                    storedKeepAlive = 180;
                }

                long keepAlive = 60000;
                // RECONNECT_PERIOD in minutes times 60000 gives milliseconds, so 10 minutes is
                // stored as 600000.
                PushUtil.putLongStorage(reconnectMinutes * 60000, context, "CBS_LASTCONNECTION_INTERVAL");
                if (keepAliveSeconds <= 60000) {
                    keepAlive = keepAliveSeconds;
                }

                // The new keepalive is written before the comparison, so the next call compares
                // against this value.
                PushUtil.putLongStorage(keepAlive, context, "KEY_MQTT_KEEPALIVE_INTERVAL");
                boolean keepAliveChanged;
                // A changed keepalive reconnects, unless the job service's task is already
                // running. Either way, keepAliveChanged records the change so the fallback reconnect
                // below is skipped.
                if (keepAlive != storedKeepAlive) {
                    if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                        PushLog.debug("d", "########## 이곳이 실행됨 다시 Reconnect");
                        // Skipped while connectTask reports RUNNING, so a connection attempt
                        // already in progress is not restarted.
                        UPNSJobService.getInstance().reconnect(context, true);
                    }
                    keepAliveChanged = true;
                } else {
                    keepAliveChanged = false;
                }

                // VERSION is stored on every 0000 reply, as the package versionName when the body
                // has none.
                PushUtil.putStringStorage(context, "VERSION", versionName);
                // SERVICE_STOP "Y" sets UPNS_STOP and disconnects unless a connect task is
                // running; any other value clears UPNS_STOP.
                if (TextUtils.equals(serviceStop, "Y")) {
                    DebugLog.print("UPNS STOP : TRUE");
                    PushUtil.putBooleanStorage(context, "UPNS_STOP", true);
                    if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                        PushLog.debug("d", "########## 이곳이 실행됨 다시 STOP");
                        UPNSJobService.disconnect();
                    }
                } else {
                    PushUtil.putBooleanStorage(context, "UPNS_STOP", false);
                }

                // Without a keepalive change, a reconnect is still needed while the config flag is off.
                if (!keepAliveChanged) {
                    boolean upnsConfig;
                    try {
                        // UPNS_CONFIG defaults to true when never stored, and a read failure also
                        // counts as true, so both cases skip the reconnect.
                        upnsConfig = PushUtil.getBooleanStorage(context, "UPNS_CONFIG", true);
                    } catch (Exception e) {
                        DebugLog.printException(e);
                        upnsConfig = true;
                    }
                    if (!upnsConfig && (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING)) {
                        PushLog.debug("d", "########## 이곳이 실행됨 다시 Reconnect");
                        UPNSJobService.getInstance().reconnect(context, true);
                    }
                }

                // Set to true on every 0000 reply after being read above, so the fallback
                // reconnect fires only on a call that finds it false.
                PushUtil.putBooleanStorage(context, "UPNS_CONFIG", true);
            }
            PushLog.debug("d", "########## get server config!");
            return result;
        } catch (IOException e) {
            result.put("RESULT_CODE", "300");
            message = new StringBuilder();
            message.append('\"');
            message.append(e.getMessage());
            message.append('\"');
            result.put("RESULT_MSG", message.toString());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            message = new StringBuilder();
            message.append('\"');
            message.append(e.getMessage());
            message.append('\"');
            result.put("RESULT_MSG", message.toString());
            return result;
        }
    }

    /**
     * Adds the current user to the group whose sequence number is passed as the String data,
     * through rcv_register_usergroup_user.ctl. The PNS type, PSID and CUID all come from storage.
     * An auth key failure yields 400, an I/O failure 300 and other errors 600; otherwise the
     * result is whatever parseResponse copied from the reply.
     */
    public static HashMap registerUserGroup(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        String groupSeq = (String) data;
        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String url = Helpers.concat(serverUrl, "rcv_register_usergroup_user.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        // API_TYPE picks the PSID key: GCM reads GCM_PSID, and any other value, empty included,
        // reads UPNS_PSID.
        String pnsId = PushUtil.getStringOrEmpty(context, "API_TYPE");
        String psid = PushUtil.getStringOrEmpty(context, pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        String cuid = PushUtil.getCuid(context, "", pnsId);
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);
            // The nested try keeps auth key failures (400) apart from request failures (300 or
            // 600).
            try {
                HashMap params = new HashMap();
                params.put("AUTHKEY", pushRegistrar.authKey);
                params.put("CUID", cuid);
                params.put("PSID", psid);
                params.put("GROUPSEQ", groupSeq);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                parseResponse(httpRequester.request(url, params, context), result);
            } catch (IOException e) {
                result.put("RESULT_CODE", "300");
                result.put("RESULT_MSG", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                result.put("RESULT_CODE", "600");
                result.put("RESULT_MSG", "\"그룹 등록 오류가 발생\"");
            }
        } catch (Exception e) {
            result.put("RESULT_CODE", "400");
            result.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        return result;
    }

    /**
     * Counterpart of registerUserGroup for rcv_delete_usergroup_user.ctl, removing the user from
     * the group passed as data. It uses the same stored ids, the same parameters and the same
     * 400/300/600 mapping.
     */
    public static HashMap deleteUserGroup(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        String groupSeq = (String) data;
        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String url = Helpers.concat(serverUrl, "rcv_delete_usergroup_user.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        String pnsId = PushUtil.getStringOrEmpty(context, "API_TYPE");
        String psid = PushUtil.getStringOrEmpty(context, pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        String cuid = PushUtil.getCuid(context, "", pnsId);
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);
            try {
                HashMap params = new HashMap();
                params.put("AUTHKEY", pushRegistrar.authKey);
                params.put("CUID", cuid);
                params.put("PSID", psid);
                params.put("GROUPSEQ", groupSeq);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                parseResponse(httpRequester.request(url, params, context), result);
            } catch (IOException e) {
                result.put("RESULT_CODE", "300");
                result.put("RESULT_MSG", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                result.put("RESULT_CODE", "600");
                result.put("RESULT_MSG", "\"사용자 그룹 해제 오류 발생\"");
            }
        } catch (Exception e) {
            result.put("RESULT_CODE", "400");
            result.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        return result;
    }

    /**
     * Asks reAllocateUpns.ctl for a UPNS address, reporting the current one. It stores the answer
     * as UPNS_SERVER_URL only when the reply names both an IP and a port.
     */
    public static HashMap reallocateUpns(PushRegistrar pushRegistrar, Context context) {
        pushRegistrar.getClass();
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"));
        urlBuilder.append("reAllocateUpns.ctl");
        String url = urlBuilder.toString();
        String pnsId = PushUtil.getStringOrEmpty(context, "API_TYPE");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        String cuid = PushUtil.getStringOrEmpty(context, "CUID");
        // Empty CUID and API_TYPE become GUEST and UPNS before the auth key lookup, so an empty
        // API_TYPE uses the UPNS_AUTHKEY cache entry and UPNS_PSID.
        if (TextUtils.isEmpty(cuid)) {
            cuid = "GUEST";
        }
        if (TextUtils.isEmpty(pnsId)) {
            pnsId = "UPNS";
        }

        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, PushUtil.getStringOrEmpty(context, pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID"), PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"), pnsId);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "400");
            result.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        HashMap params = new HashMap();
        params.put("AUTHKEY", pushRegistrar.authKey);
        params.put("APP_ID", PushUtil.getProjectId(context));
        params.put("DEVICE_ID", PushUtil.getDeviceId(context));
        params.put("PNSID", pnsId);
        // UPNSIP and PORT default to empty strings so both are sent even with no stored URL.
        params.put("UPNSIP", "");
        params.put("PORT", "");

        try {
            String upnsServerUrl = PushUtil.getStringOrEmpty(context, "UPNS_SERVER_URL");
            if (!TextUtils.isEmpty(upnsServerUrl)) {
                String hostAndPort = upnsServerUrl.replaceAll("tcp://", "").replaceAll("tcp//", "");
                String[] split = hostAndPort.split(":");
                params.put("UPNSIP", split[0]);
                if (split.length > 1) {
                    params.put("PORT", split[1]);
                }
            }
        } catch (Exception e) {
            // Any failure while splitting resets both values to empty rather than sending a
            // partial pair.
            PushLog.error("d", e.getMessage());
            params.put("UPNSIP", "");
            params.put("PORT", "");
        }

        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            parseResponse(response, result);

            JsonObject root = JsonParser.parse(response).asObject();
            JsonObject header = root.getObject("HEADER");
            JsonObject body = root.getObject("BODY");
            // Both UPNSIP and PORT must be non-empty for the stored URL to change; otherwise the
            // old URL stays.
            if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                String port = null;
                String ip = body.members.containsKey("UPNSIP") ? body.get("UPNSIP").asString() : null;
                if (body.members.containsKey("PORT")) {
                    port = body.get("PORT").asString();
                }

                PushLog.info("UPNS IP", "tcp://" + ip + ":" + port);
                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(port)) {
                    PushUtil.putStringStorage(context, "UPNS_SERVER_URL", "tcp://" + ip + ":" + port);
                }
            } else {
                result.put("RESULT_CODE", header.get("RESULT_CODE").asString().trim());
                result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"서버 재할당 요청 오류\"");
        }
        return result;
    }

    /**
     * Asks rcv_init_badgeNo.ctl to reset the badge count to the BADGENO given in a JSONObject, "0"
     * when absent. The PNSID member chooses the stored PSID and CUID. Auth key and request
     * failures both report 600 with the quoted exception message.
     */
    public static HashMap initBadgeNumber(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        JSONObject badgeInfo = (JSONObject) data;
        String deviceId = PushUtil.getDeviceId(context);
        String pnsId = "";
        String badgeNo;
        try {
            if (badgeInfo.has("PNSID")) {
                pnsId = badgeInfo.getString("PNSID");
            } else {
                pnsId = "";
            }
            badgeNo = badgeInfo.has("BADGENO") ? badgeInfo.getString("BADGENO") : "0";
        } catch (JSONException e) {
            e.printStackTrace();
            badgeNo = "";
        }

        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String psid = PushUtil.getStringOrEmpty(context, pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        String cuid = PushUtil.getCuid(context, "", pnsId);
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);
            try {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(serverUrl);
                urlBuilder.append("rcv_init_badgeNo.ctl");
                String url = urlBuilder.toString();
                HashMap params = new HashMap();
                params.put("AUTHKEY", pushRegistrar.authKey);
                params.put("DEVICE_ID", deviceId);
                params.put("PNSID", pnsId);
                params.put("APP_ID", PushUtil.getProjectId(context));
                params.put("BADGENO", badgeNo);
                params.put("PSID", psid);
                params.put("CUID", cuid);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                String response = httpRequester.request(url, params, context);
                parseResponse(response, result);
                PushLog.debug("d", "###badge count 초기화 : " + response);
            } catch (Exception e) {
                e.printStackTrace();
                result.put("RESULT_CODE", "600");
                StringBuilder message = new StringBuilder();
                message.append("\"");
                message.append(e.getMessage());
                message.append("\"");
                result.put("RESULT_MSG", message.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            StringBuilder message = new StringBuilder();
            message.append("\"");
            message.append(e.getMessage());
            message.append("\"");
            result.put("RESULT_MSG", message.toString());
        }

        return result;
    }

    /**
     * Reports that the app is running to rcv_appAlive.ctl, identified by the device id plus the
     * stored PSID and CUID for the PNSID named in the JSONObject. The auth key lookup and the
     * request share one try, so any failure gives 600 with the quoted message.
     */
    public static HashMap sendAppAlive(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        JSONObject aliveInfo = (JSONObject) data;
        String deviceId = PushUtil.getDeviceId(context);
        String pnsId;
        try {
            if (aliveInfo.has("PNSID")) {
                pnsId = aliveInfo.getString("PNSID");
            } else {
                pnsId = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            pnsId = "";
        }

        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String cuid = PushUtil.getCuid(context, "", pnsId);
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        String psid = PushUtil.getStringOrEmpty(context, pnsId.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psid, serverUrl, pnsId);

            StringBuilder urlBuilder = new StringBuilder();
            urlBuilder.append(serverUrl);
            urlBuilder.append("rcv_appAlive.ctl");
            String url = urlBuilder.toString();
            HashMap params = new HashMap();
            params.put("AUTHKEY", pushRegistrar.authKey);
            params.put("APP_ID", PushUtil.getProjectId(context));
            params.put("PSID", psid);
            params.put("CUID", cuid);
            params.put("DEVICE_ID", deviceId);
            params.put("PNSID", pnsId);
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            parseResponse(response, result);
            PushLog.debug("d", "### appalive result : " + response);
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            StringBuilder message = new StringBuilder();
            message.append("\"");
            message.append(e.getMessage());
            message.append("\"");
            result.put("RESULT_MSG", message.toString());
        }
        return result;
    }

    /**
     * Removes the device's push registration at rcv_delete_service.ctl. On success it empties the
     * PSID of the account's PNS type and resets key "0". The stored CUID is cleared only when the
     * other type's PSID is empty too.
     */
    public static HashMap deleteService(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        String psid = guestAccount.psid;
        // Same stored-PSID fallback as getServiceStatus: UPNS_PSID first, GCM_PSID for a GCM
        // account.
        if (TextUtils.isEmpty(psid)) {
            psid = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
            }
        }

        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
        String url = Helpers.concat(serverUrl, "rcv_delete_service.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        // With no PSID at all nothing is sent, and the default 200 SUCCESS is returned.
        if (!TextUtils.isEmpty(psid)) {
            try {
                pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, psid, serverUrl, guestAccount.pnsid);
                HashMap params = new HashMap();
                params.put("AUTHKEY", pushRegistrar.authKey);
                params.put("PSID", psid);
                params.put("APP_ID", guestAccount.appId);
                params.put("CUID", guestAccount.cuid);
                params.put("DEVICE_ID", guestAccount.deviceId);
                params.put("DEVICE_TYPE", "A");
                params.put("PNSID", guestAccount.pnsid);
                params.put("KEY_DUMY", "");
                try {
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String response = httpRequester.request(url, params, context);
                    parseResponse(response, result);
                    JsonObject header = JsonParser.parse(response).asObject().getObject("HEADER");
                    if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "0", "0");
                            PushUtil.putStringStorage(context, "GCM_PSID", "");
                            // While a UPNS registration remains, the CUID is kept and the method
                            // returns here; the GCM check below works the same way. Deleting the
                            // last registration empties CUID.
                            if (!PushUtil.getStringOrEmpty(context, "UPNS_PSID").equals("")) {
                                return result;
                            }
                        } else {
                            PushUtil.putStringStorage(context, "0", "0");
                            PushUtil.putStringStorage(context, "UPNS_PSID", "");
                            if (!PushUtil.getStringOrEmpty(context, "GCM_PSID").equals("")) {
                                return result;
                            }
                        }

                        PushUtil.putStringStorage(context, "CUID", "");
                    } else {
                        result.put("RESULT_CODE", header.get("RESULT_CODE").asString());
                        result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
                    }
                } catch (IOException e) {
                    result.put("RESULT_CODE", "300");
                    result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
                } catch (Exception e) {
                    result.put("RESULT_CODE", "600");
                    result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
                }
            } catch (Exception e) {
                result.put("RESULT_CODE", "400");
                result.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
            }
        }
        return result;
    }

    /**
     * Registers device and user in one call to new_rcv_register_service_and_user.ctl. Each attempt
     * gets the auth key through requestAuthKeyWithPrefix, and failures are retried with a doubling
     * back-off up to the count in RetryConfig.retryRegistCount. On success it stores ids and the
     * UPNS URL like registerService, but a same-URL reconnect goes through a DelayedReconnectTask
     * posted to the main thread.
     */
    public static HashMap registerServiceAndUser(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        if (!TextUtils.isEmpty(guestAccount.psid) || !guestAccount.pnsid.equals("GCM")) {
            String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
            String url = Helpers.concat(serverUrl, "new_rcv_register_service_and_user.ctl");

            long delay = pushRegistrar.random.nextInt(1000) + 2000;
            int attempts;
            try {
                // "auto" means Integer.MAX_VALUE attempts, a number is used as the count, and
                // anything unparsable, null included, falls back to 2. A count of 0 or less runs
                // no attempt and returns the default 200 SUCCESS.
                attempts = "auto".equals(RetryConfig.retryRegistCount) ? Integer.MAX_VALUE : Integer.parseInt(RetryConfig.retryRegistCount);
            } catch (NumberFormatException unused3) {
                PushLog.debug("d", "retry-regist-count check!!");
                attempts = 2;
            }

            for (int attempt = 1; attempt <= attempts; attempt++) {
                try {
                    StringBuilder attemptLog = new StringBuilder();
                    attemptLog.append("Attempt registerServiceAndUser#");
                    attemptLog.append(attempt);
                    attemptLog.append(" to register");
                    PushLog.debug("d", attemptLog.toString());
                    // Once a key is cached, later attempts reuse it without contacting the server.
                    // requestAuthKeyWithPrefix rethrows every failure as a plain Exception, so an
                    // IllegalArgumentException raised inside it is retried rather than caught by
                    // the IllegalArgumentException handler below.
                    pushRegistrar.authKey = requestAuthKeyWithPrefix(context, guestAccount.cuid, guestAccount.psid, serverUrl, guestAccount.pnsid);
                    HashMap params = new HashMap();
                    params.put("AUTHKEY", pushRegistrar.authKey);
                    params.put("APP_ID", guestAccount.appId);
                    params.put("DEVICE_ID", guestAccount.deviceId);
                    params.put("DEVICE_TYPE", "A");
                    params.put("PNSID", guestAccount.pnsid);
                    params.put("PSID", guestAccount.psid);
                    params.put("KEY_DUMY", "");
                    // These device fields have no fallback here, so a failure reading the app
                    // version counts as a failed attempt.
                    params.put("DEVICE_MD", Build.MODEL);
                    params.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
                    params.put("APP_VER", PushUtil.getAppVersionName(context));
                    // CNAME and CUID are URL-encoded as UTF-8; if encoding throws, for example on
                    // a null value, the raw values are sent instead.
                    try {
                        params.put("CNAME", URLEncoder.encode(guestAccount.cname, "utf-8"));
                        params.put("CUID", URLEncoder.encode(guestAccount.cuid, "utf-8"));
                    } catch (Exception unused4) {
                        params.put("CNAME", guestAccount.cname);
                        params.put("CUID", guestAccount.cuid);
                    }
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String response = httpRequester.request(url, params, context);
                    parseResponse(response, result);
                    StringBuilder responseLog = new StringBuilder();
                    responseLog.append("#### regServiceAndUser: 푸쉬서비스 등록 and 사용자 등록 요청 응답값:");
                    responseLog.append(response);
                    PushLog.debug("d", responseLog.toString());
                    JsonObject root = JsonParser.parse(response).asObject();
                    JsonObject header = root.getObject("HEADER");
                    JsonValues values = root.values();
                    // Overwrites whatever parseResponse stored under BODY with the text of the
                    // top-level values.
                    result.put("BODY", values.toString());
                    if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                        JsonObject body = values.first().asObject();
                        JsonFieldMap bodyFields = body.members;
                        String newAuthKey = body.get("AUTHKEY").asString();
                        String newPsid = body.get("PSID").asString();
                        Calendar calendar = Calendar.getInstance();
                        StringBuffer timestamp = new StringBuffer();
                        String year = DateUtil.pad(calendar.get(Calendar.YEAR), 4);
                        String month = DateUtil.pad(calendar.get(Calendar.MONTH) + 1, 2);
                        String day = DateUtil.pad(calendar.get(Calendar.DAY_OF_MONTH), 2);
                        String hour = DateUtil.pad(calendar.get(Calendar.HOUR_OF_DAY), 2);
                        String minute = DateUtil.pad(calendar.get(Calendar.MINUTE), 2);
                        String second = DateUtil.pad(calendar.get(Calendar.SECOND), 2);
                        timestamp.append(year);
                        timestamp.append(month);
                        timestamp.append(day);
                        timestamp.append(hour);
                        timestamp.append(minute);
                        timestamp.append(second);
                        String timestampText = timestamp.toString();
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "GCM_PSID", guestAccount.psid);
                            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                        } else if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                            String previousPsid = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                            PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", newPsid);
                            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                            String upnsIp = bodyFields.containsKey("UPNSIP") ? body.get("UPNSIP").asString() : null;
                            String upnsPort = bodyFields.containsKey("PORT") ? body.get("PORT").asString() : null;
                            String preUpnsIp = bodyFields.containsKey("PRE_UPNSIP") ? body.get("PRE_UPNSIP").asString() : null;
                            String prePort = bodyFields.containsKey("PRE_PORT") ? body.get("PRE_PORT").asString() : null;
                            PushLog.info("UPNS IP", "upnServerUrl tcp://" + upnsIp + ":" + upnsPort);
                            if (upnsIp != null && upnsPort != null) {
                                String previousServerUrl = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                                String upnsServerUrl = "tcp://" + upnsIp.replaceAll("tcp://", "").replaceAll("tcp//", "") + ":" + upnsPort;
                                PushUtil.putStringStorage(context, "UPNS_SERVER_URL", upnsServerUrl);
                                String preUpnsServerUrl = "tcp://" + preUpnsIp + ":" + prePort;
                                if (TextUtils.isEmpty(previousServerUrl)) {
                                    PushLog.error("UPNS IP", "#### call startPushService");
                                    PushManager.getInstance().getClass();
                                    PushManager.getInstance().getClass();
                                    PushManager.startPushService(context);
                                } else {
                                    // Checks run in this order: a changed PSID first, then an
                                    // unchanged URL, then CHANGED_UPNS_URL. An unchanged URL posts
                                    // DelayedReconnectTask 1 to the main looper after 100 ms,
                                    // carrying the PRE address.
                                    if (!TextUtils.isEmpty(previousPsid) && !previousPsid.equals(newPsid)) {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                        UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_PSID");
                                    } else if (previousServerUrl.equals(upnsServerUrl)) {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(1, context, preUpnsServerUrl), 100L);
                                    } else {
                                        PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                        UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL");
                                    }
                                }
                            }
                        }

                        if (PushManager.getInstance().getPushConfig(context).propertyPushType.equals("ALL")) {
                            if (!guestAccount.pnsid.equals("GCM")) {
                                PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                            }
                        } else {
                            PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                        }

                        StringBuilder successLog = new StringBuilder();
                        successLog.append("#### regServiceAndUser: 정상등록 등록아이디:");
                        successLog.append(guestAccount.cuid);
                        PushLog.debug("d", successLog.toString());
                        result.put("RESULT_CODE", "200");
                        result.put("RESULT_MSG", "SUCCESS");
                        // AUTHKEY is added only when the reply's key is non-empty.
                        if (!TextUtils.isEmpty(newAuthKey)) {
                            result.put("AUTHKEY", newAuthKey);
                        }
                        return result;
                    }

                    // A non-0000 reply returns at once with the server's code and is not retried.
                    StringBuilder failureLog = new StringBuilder();
                    failureLog.append("#### regServiceAndUser: 등록 실패 등록아이디:");
                    failureLog.append(guestAccount.cuid);
                    PushLog.debug("d", failureLog.toString());
                    result.put("RESULT_CODE", header.get("RESULT_CODE").asString());
                    result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
                    return result;
                } catch (IllegalArgumentException e) {
                    // Not retried.
                    e.printStackTrace();
                    result.put("RESULT_CODE", "600");
                    StringBuilder errorMessage = new StringBuilder();
                    errorMessage.append("\"사용자 등록 내부 오류 발생: ");
                    errorMessage.append(e.getMessage());
                    errorMessage.append("\"");
                    result.put("RESULT_MSG", errorMessage.toString());
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the last allowed attempt reports the exception; with the "auto" count
                    // that is attempt Integer.MAX_VALUE.
                    if (attempt == attempts) {
                        result.put("RESULT_CODE", "600");
                        StringBuilder errorMessage = new StringBuilder();
                        errorMessage.append("\"사용자 등록 내부 오류 발생: ");
                        errorMessage.append(e.getMessage());
                        errorMessage.append("\"");
                        result.put("RESULT_MSG", errorMessage.toString());
                        return result;
                    }

                    try {
                        Thread.sleep(delay);
                    } catch (InterruptedException unused5) {
                        // An interrupted wait restores the interrupt flag and ends the method with
                        // 600.
                        Thread.currentThread().interrupt();
                        result.put("RESULT_CODE", "600");
                        result.put("RESULT_MSG", "\"사용자 등록 내부 오류 발생\"");
                        return result;
                    }
                    // Doubling back-off, capped at two minutes.
                    delay *= 2;
                    // Example: a first delay of 2500 ms grows to 5000, 10000, 20000, 40000 and
                    // 80000, then 160000 is cut to 120000 and stays there.
                    if (delay >= 120000) {
                        delay = 120000;
                    }
                }
            }
            // Reached only when the loop runs no attempt at all, because every attempt ends in a
            // return or a retry.
            return result;
        }

        result.put("RESULT_CODE", "600");
        result.put("RESULT_MSG", "\"token is empty\"");
        return result;
    }

    /**
     * Links the user (CUID, CNAME) to the device's existing registration at rcv_register_user.ctl.
     * A non-0000 reply resets key "0". A success stores CUID and, in ALL mode for a non-GCM type,
     * also updates UPNS_PSID and the UPNS URL and reconnects; it then stamps key "0" with the
     * date.
     */
    public static HashMap registerUser(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        String psid = guestAccount.psid;
        if (TextUtils.isEmpty(psid)) {
            // Falls back to the stored PSID, read through the application context: UPNS first, GCM
            // for a GCM account.
            psid = PushUtil.getStringOrEmpty(context.getApplicationContext(), "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                psid = PushUtil.getStringOrEmpty(context.getApplicationContext(), "GCM_PSID");
            }
        }

        String serverUrl = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
        String url = Helpers.concat(serverUrl, "rcv_register_user.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        try {
            // An auth key failure is only printed; the request proceeds with the previous authKey.
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, psid, serverUrl, guestAccount.pnsid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap params = new HashMap();
        params.put("AUTHKEY", pushRegistrar.authKey);
        params.put("PSID", psid);
        params.put("APP_ID", guestAccount.appId);
        params.put("DEVICE_ID", guestAccount.deviceId);
        params.put("DEVICE_TYPE", "A");
        params.put("PNSID", guestAccount.pnsid);
        params.put("KEY_DUMY", "");
        try {
            params.put("CNAME", URLEncoder.encode(guestAccount.cname, "utf-8"));
            params.put("CUID", URLEncoder.encode(guestAccount.cuid, "utf-8"));
        } catch (Exception unused2) {
            params.put("CNAME", guestAccount.cname);
            params.put("CUID", guestAccount.cuid);
        }

        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            parseResponse(response, result);

            StringBuilder responseLog = new StringBuilder();
            responseLog.append("#### 사용자 등록:");
            responseLog.append(response);
            PushLog.debug("d", responseLog.toString());
            JsonObject root = JsonParser.parse(response).asObject();
            JsonObject header = root.getObject("HEADER");
            JsonValues values = root.values();
            if (!header.get("RESULT_CODE").asString().trim().equals("0000")) {
                result.put("RESULT_CODE", header.get("RESULT_CODE").asString());
                result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
                PushUtil.putStringStorage(context, "0", "0");
                PushUtil.putStringStorage(context, "0", "0");
                return result;
            }

            Calendar calendar = Calendar.getInstance();
            StringBuffer timestamp = new StringBuffer();
            String year = DateUtil.pad(calendar.get(Calendar.YEAR), 4);
            String month = DateUtil.pad(calendar.get(Calendar.MONTH) + 1, 2);
            String day = DateUtil.pad(calendar.get(Calendar.DAY_OF_MONTH), 2);
            String hour = DateUtil.pad(calendar.get(Calendar.HOUR_OF_DAY), 2);
            String minute = DateUtil.pad(calendar.get(Calendar.MINUTE), 2);
            String second = DateUtil.pad(calendar.get(Calendar.SECOND), 2);
            timestamp.append(year);
            timestamp.append(month);
            timestamp.append(day);
            timestamp.append(hour);
            timestamp.append(minute);
            timestamp.append(second);
            String timestampText = timestamp.toString();
            // Only ALL mode with a non-GCM type reads the body and updates UPNS state. ALL mode
            // with GCM stores neither the CUID nor any UPNS value, and any other mode stores only
            // the CUID.
            if (PushManager.getInstance().getPushConfig(context).propertyPushType.equals("ALL")) {
                if (!guestAccount.pnsid.equals("GCM")) {
                    PushUtil.putStringStorage(context, "CUID", guestAccount.cuid);
                    JsonObject body = values.first().asObject();
                    JsonFieldMap bodyFields = body.members;
                    if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                        String previousPsid = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                        // The PSID stored and compared here is the one that was sent, not one
                        // taken from the reply.
                        PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", psid);
                        PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                        String upnsIp = bodyFields.containsKey("UPNSIP") ? body.get("UPNSIP").asString() : null;
                        String upnsPort = bodyFields.containsKey("PORT") ? body.get("PORT").asString() : null;
                        String preUpnsIp = bodyFields.containsKey("PRE_UPNSIP") ? body.get("PRE_UPNSIP").asString() : null;
                        String prePort = bodyFields.containsKey("PRE_PORT") ? body.get("PRE_PORT").asString() : null;
                        PushLog.info("UPNS IP", "upnServerUrl tcp://" + upnsIp + ":" + upnsPort);
                        if (upnsIp != null && upnsPort != null) {
                            String upnsHost = upnsIp.replaceAll("tcp://", "").replaceAll("tcp//", "");
                            String previousServerUrl = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                            String upnsServerUrl = "tcp://" + upnsHost + ":" + upnsPort;
                            PushUtil.putStringStorage(context, "UPNS_SERVER_URL", upnsServerUrl);
                            String preUpnsServerUrl = "tcp://" + preUpnsIp + ":" + prePort;
                            if (TextUtils.isEmpty(previousServerUrl)) {
                                PushLog.error("UPNS IP", "#### call startPushService");
                                PushManager.getInstance().getClass();
                                PushManager.getInstance().getClass();
                                PushManager.startPushService(context);
                            } else {
                                // Same decision order as registerServiceAndUser, but the same-URL
                                // case posts DelayedReconnectTask 2.
                                if (!TextUtils.isEmpty(previousPsid) && !previousPsid.equals(psid)) {
                                    PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                    UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_PSID");
                                } else if (previousServerUrl.equals(upnsServerUrl)) {
                                    PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(2, context, preUpnsServerUrl), 100L);
                                } else {
                                    PushLog.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                    UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL");
                                }
                            }
                        }
                    }
                }
            } else {
                PushUtil.putStringStorage(context, "CUID", guestAccount.cuid);
            }

            // Both writes store the same date in key "0" on every successful path, including ALL
            // mode with GCM.
            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
            PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
            return result;
        } catch (IOException e) {
            result.put("RESULT_CODE", "300");
            result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
        }
        return result;
    }

    /**
     * Re-registers the device's PSID under CUID GUEST with an empty GROUPSEQ at
     * rcv_register_user.ctl, using the account's own receiverServerUrl. On 0000 the stored CUID
     * becomes GUEST and key "0" gets the date. Other codes are copied into the result, and storage
     * is left unchanged.
     */
    public static HashMap unregisterUser(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) data;
        String psid = guestAccount.psid;
        if (TextUtils.isEmpty(psid)) {
            psid = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
            }
        }

        // The URL is built from the account's receiverServerUrl rather than the stored
        // RECEIVER_SERVER_URL that registerUser prefers.
        String url = Helpers.concatInto(new StringBuilder(), guestAccount.receiverServerUrl, "rcv_register_user.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        try {
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, psid, guestAccount.receiverServerUrl, guestAccount.pnsid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HashMap params = new HashMap();
            params.put("AUTHKEY", pushRegistrar.authKey);
            params.put("PSID", psid);
            params.put("APP_ID", guestAccount.appId);
            params.put("CUID", "GUEST");
            params.put("DEVICE_ID", guestAccount.deviceId);
            params.put("DEVICE_TYPE", "A");
            params.put("PNSID", guestAccount.pnsid);
            params.put("KEY_DUMY", "");
            params.put("GROUPSEQ", "");
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String response = httpRequester.request(url, params, context);
            parseResponse(response, result);
            JsonObject root = JsonParser.parse(response).asObject();
            JsonObject header = root.getObject("HEADER");
            if (header.get("RESULT_CODE").asString().trim().equals("0000")) {
                Calendar calendar = Calendar.getInstance();
                StringBuffer timestamp = new StringBuffer();
                String year = DateUtil.pad(calendar.get(Calendar.YEAR), 4);
                String month = DateUtil.pad(calendar.get(Calendar.MONTH) + 1, 2);
                String day = DateUtil.pad(calendar.get(Calendar.DAY_OF_MONTH), 2);
                String hour = DateUtil.pad(calendar.get(Calendar.HOUR_OF_DAY), 2);
                String minute = DateUtil.pad(calendar.get(Calendar.MINUTE), 2);
                String second = DateUtil.pad(calendar.get(Calendar.SECOND), 2);
                timestamp.append(year);
                timestamp.append(month);
                timestamp.append(day);
                timestamp.append(hour);
                timestamp.append(minute);
                timestamp.append(second);
                String timestampText = timestamp.toString();
                PushUtil.putStringStorage(context, "CUID", "GUEST");
                PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
                PushUtil.putStringStorage(context, "0", timestampText.substring(0, 8));
            } else {
                result.put("RESULT_CODE", header.get("RESULT_CODE").asString().trim());
                result.put("RESULT_MSG", header.get("RESULT_BODY").toString());
            }
            PushLog.debug("d", "########## unreg user success.");
            return result;
        } catch (IOException e) {
            result.put("RESULT_CODE", "300");
            result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
            return result;
        }
    }

    /**
     * Reports delivery of a message to rcv_register_sent_ack.ctl using the fields of the
     * MessageInfo passed as data. No auth key is requested or sent, and unlike every other request
     * in this class no timeout is assigned to the requester.
     */
    public static HashMap sendReceiveAck(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        MessageInfo messageInfo = (MessageInfo) data;
        messageInfo.getClass();
        String url = Helpers.concat(PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", ""),
                "rcv_register_sent_ack.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        HashMap params = new HashMap();
        params.put("SEQNO", messageInfo.seqNo);
        params.put("CUID", messageInfo.cuid);
        params.put("APP_ID", messageInfo.projectId);
        params.put("PSID", messageInfo.psid);
        params.put("PNSID", messageInfo.pushType);
        params.put("SENDDATE", messageInfo.sendDate);
        params.put("SENDERCODE", messageInfo.senderCode);
        params.put("STATUS_KIND", messageInfo.statusKind);
        params.put("DB_IN", "Y");
        params.put("DEVICE_ID", PushUtil.getDeviceId(context));

        try {
            String response = new HttpRequester(1).request(url, params, context);
            parseResponse(response, result);
            PushLog.debug("d", "###수신확인 응답: " + response);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "300");
            result.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"수신 확인 오류 발생\"");
            return result;
        }
    }

    /**
     * Reports that a message was read to rcv_register_send_result.ctl. It sends the same fields as
     * sendReceiveAck plus MESSAGEUNIQUEKEY, BADGENO "-1" and an empty KEY_PUSH_KEY, again without
     * an auth key.
     */
    public static HashMap sendReadResult(PushRegistrar pushRegistrar, Context context, Object data) {
        pushRegistrar.getClass();
        MessageInfo messageInfo = (MessageInfo) data;
        messageInfo.getClass();
        String url = Helpers.concat(PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", ""),
                "rcv_register_send_result.ctl");
        HashMap result = new HashMap();
        result.put("RESULT_CODE", "200");
        result.put("RESULT_MSG", "SUCCESS");
        HashMap params = new HashMap();
        params.put("SEQNO", messageInfo.seqNo);
        params.put("CUID", messageInfo.cuid);
        params.put("APP_ID", messageInfo.projectId);
        params.put("PSID", messageInfo.psid);
        params.put("PNSID", messageInfo.pushType);
        params.put("SENDDATE", messageInfo.sendDate);
        params.put("SENDERCODE", messageInfo.senderCode);
        params.put("MESSAGEUNIQUEKEY", messageInfo.messageId);
        params.put("STATUS_KIND", messageInfo.statusKind);
        params.put("DB_IN", "Y");
        params.put("DEVICE_ID", PushUtil.getDeviceId(context));
        params.put("BADGENO", "-1");
        params.put("KEY_PUSH_KEY", "");
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            parseResponse(httpRequester.request(url, params, context), result);
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "300");
            result.put("RESULT_MSG", e.getMessage());
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            result.put("RESULT_CODE", "600");
            result.put("RESULT_MSG", "\"읽음 확인 오류 발생\"");
            return result;
        }
    }

    // Copies the server's result code ("0000" becomes "200") and the BODY object into the output map.
    public static void parseResponse(String input, HashMap output) {
        try {
            JSONObject json = new JSONObject(input);
            // optJSONObject returns null when HEADER is missing or not an object. The
            // NullPointerException that follows is not a JSONException, so it reaches the caller's
            // own exception handling.
            String resultCode = json.optJSONObject("HEADER").optString("RESULT_CODE").trim();
            // The trimmed server code is written first, and only 0000 is then rewritten to 200.
            output.put("RESULT_CODE", resultCode);
            if (resultCode.equals("0000")) {
                output.put("RESULT_CODE", "200");
            }
            JSONObject body = json.optJSONObject("BODY");
            if (body != null) {
                output.put("BODY", body.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an auth key for a PNS type, from the cache when one is held and otherwise from
     * asking_authorization.ctl, caching the new key. The cache key is GCM_AUTHKEY for pnsId GCM
     * and UPNS_AUTHKEY for anything else. A cached key is returned whatever cuid and psid are
     * passed. Any failure empties that cache entry and is rethrown as a plain Exception carrying
     * the original message.
     */
    public static String requestAuthKey(Context context, String cuid, String psid, String serverUrl, String pnsId) throws Exception {
        String url = Helpers.concat(serverUrl, "asking_authorization.ctl");
        boolean noPsid = TextUtils.isEmpty(psid);
        String defaultCuid = "GUEST";
        // Without a PSID the CUID sent is always TMP0GUEST; with a PSID, a null or blank CUID
        // becomes GUEST. For example, cuid "u1" with an empty psid is sent as TMP0GUEST.
        if (noPsid) {
            cuid = "TMP0GUEST";
        } else if (cuid == null || cuid.trim().equals("")) {
            cuid = "GUEST";
        }
        String sentCuid = !TextUtils.isEmpty(cuid) ? cuid : defaultCuid;
        HashMap params = new HashMap();
        params.put("CUID", sentCuid);
        params.put("PSID", psid);
        params.put("APP_ID", PushUtil.getProjectId(context));

        String cacheKey;
        // A null pnsId throws NullPointerException here, outside the try, so it escapes unwrapped
        // and leaves the cache untouched.
        if (pnsId.equals("GCM")) {
            cacheKey = "GCM_AUTHKEY";
        } else {
            cacheKey = "UPNS_AUTHKEY";
        }
        String cachedAuthKey = PushUtil.getCachedString(context, cacheKey);
        try {
            if (!cachedAuthKey.equals("")) {
                return cachedAuthKey;
            }
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            JsonObject root = JsonParser.parse(httpRequester.request(url, params, context)).asObject();

            JsonObject header = root.getObject("HEADER");
            // The key is read from the first top-level value, and the result code is compared
            // without trimming.
            JsonObject body = root.values().first().asObject();

            if (!header.get("RESULT_CODE").asString().equals("0000")) {
                PushUtil.cacheString(context, cacheKey, "");
                throw new Exception(header.get("RESULT_BODY").toString());
            }

            // The cache keeps the key untrimmed while this call returns it trimmed, so a later
            // cache hit can return whitespace that the first call removed.
            PushUtil.cacheString(context, cacheKey, body.get("AUTHKEY").asString());
            return body.get("AUTHKEY").asString().trim();

        } catch (Exception e) {
            PushUtil.cacheString(context, cacheKey, "");
            // Every failure reaches the caller as a plain Exception with only the message, so the
            // type of the original exception is not kept.
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Works like requestAuthKey and shares its cache entries. The one difference: with no PSID,
     * the CUID is built from "TMP0" and the given cuid through Helpers.concatValue instead of the
     * fixed TMP0GUEST.
     */
    public static String requestAuthKeyWithPrefix(Context context, String cuid, String psid, String serverUrl, String pnsId) throws Exception {
        String url = Helpers.concat(serverUrl, "asking_authorization.ctl");
        boolean noPsid = TextUtils.isEmpty(psid);
        String defaultCuid = "GUEST";
        if (noPsid) {
            cuid = Helpers.concatValue("TMP0", cuid);
        } else if (cuid == null || cuid.trim().equals("")) {
            cuid = "GUEST";
        }
        String sentCuid = !TextUtils.isEmpty(cuid) ? cuid : defaultCuid;
        HashMap params = new HashMap();
        params.put("CUID", sentCuid);
        params.put("PSID", psid);
        params.put("APP_ID", PushUtil.getProjectId(context));

        String cacheKey;
        if (pnsId.equals("GCM")) {
            cacheKey = "GCM_AUTHKEY";
        } else {
            cacheKey = "UPNS_AUTHKEY";
        }
        String cachedAuthKey = PushUtil.getCachedString(context, cacheKey);
        try {
            if (!cachedAuthKey.equals("")) {
                return cachedAuthKey;
            }
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            JsonObject root = JsonParser.parse(httpRequester.request(url, params, context)).asObject();

            JsonObject header = root.getObject("HEADER");
            JsonObject body = root.values().first().asObject();

            if (!header.get("RESULT_CODE").asString().equals("0000")) {
                PushUtil.cacheString(context, cacheKey, "");
                throw new Exception(header.get("RESULT_BODY").toString());
            }

            PushUtil.cacheString(context, cacheKey, body.get("AUTHKEY").asString());
            return body.get("AUTHKEY").asString().trim();

        } catch (Exception e) {
            PushUtil.cacheString(context, cacheKey, "");
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Queues one request as a PushTask on the shared pool, passing this registrar, the request
     * code, the context and the payload. A failure to start, such as the pool rejecting the task,
     * is only logged.
     */
    public final void executeAsync(int code, Context context, Object body) {
        try {
            PushTask task = new PushTask(this, code, context, body);
            task.executeOnExecutor(executor, new Void[0]);
        } catch (Exception e) {
            DebugLog.printException(e);
        }
    }

    /**
     * Abstract callback a concrete subclass implements; it takes a result map of the kind the
     * static request methods build.
     */
    public abstract void onResult(HashMap result);
}

package app.push.receiver;

import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.config.PushManager;
import app.push.DateUtil;
import app.push.PushUtil;
import app.push.action.DelayedReconnectTask;

import collection.JsonFieldMap;

import app.internal.DebugLog;
import app.internal.DebugLog2;
import common.JsonParser;
import app.internal.RetryConfig;

import http.HttpRequester;

import json.JsonObject;
import json.JsonValue;
import json.JsonValues;

import app.config.PushManager;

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

import kotlinx.coroutines.internal.k_2;

import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushRegistrar {
    public static int requestCount;
    public static final ThreadPoolExecutor executor;
    public final Random random;
    public String authKey;

    static {
        // The work queue has no bound, so the pool never grows past its 5 core threads. Extra
        // tasks wait in the queue.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 50, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue());
        executor = threadPoolExecutor;
        // Lets even core threads end after 60 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public PushRegistrar() {
        this.random = new Random();
        this.authKey = "";
    }

    /**
     * Asks the server whether this device is registered and syncs the stored PSID and date to the
     * answer. The result holds RESULT_CODE, RESULT_MSG and ISREGISTER, with 400 for auth, 300 for
     * I/O and 600 for other errors.
     */
    public static HashMap getServiceStatus(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        String sb2 = k_2.c(new StringBuilder(), guestAccount.receiverServerUrl, "rcv_get_service.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        hashMap.put("ISREGISTER", "Y");
        try {
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, guestAccount.psid,
                    guestAccount.receiverServerUrl, guestAccount.pnsid);
        } catch (Exception e) {
            hashMap.put("RESULT_CODE", "400");
            hashMap.put("RESULT_MSG", "인증키 오류: " + e.getMessage());
            return hashMap;
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("AUTHKEY", pushRegistrar.authKey);
        hashMap2.put("PSID", guestAccount.psid);
        hashMap2.put("APP_ID", guestAccount.appId);
        hashMap2.put("CUID", guestAccount.cuid);
        hashMap2.put("DEVICE_ID", guestAccount.deviceId);
        hashMap2.put("DEVICE_TYPE", "A");
        hashMap2.put("PNSID", guestAccount.pnsid);
        hashMap2.put("KEY_DUMY", "");
        try {
            hashMap2.put("DEVICE_MD", Build.MODEL);
            hashMap2.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
            hashMap2.put("APP_VER", PushUtil.getAppVersionName(context));
            hashMap2.put("APNS_MODE", "UNKNOWN");
        } catch (Exception unused) {
            hashMap2.put("DEVICE_MD", "UNKNOWN");
            hashMap2.put("OS_VER", "UNKNOWN");
            hashMap2.put("APP_VER", "UNKNOWN");
        }
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb2, hashMap2, context);
            parseResponse(h, hashMap);

            JsonObject asObject = JsonParser.parse(h).asObject();
            JsonObject asObject2 = asObject.getObject("HEADER");

            // values() is taken from the whole response. first() is expected to be the body
            // object, not HEADER.
            JsonValues asString = asObject.values();

            Calendar instance = Calendar.getInstance();
            StringBuffer stringBuffer = new StringBuffer();

            String pad = DateUtil.pad(instance.get(Calendar.YEAR), 4);
            String pad2 = DateUtil.pad(instance.get(2) + 1, 2);
            String pad3 = DateUtil.pad(instance.get(5), 2);
            String pad4 = DateUtil.pad(instance.get(11), 2);
            String pad5 = DateUtil.pad(instance.get(12), 2);
            String pad6 = DateUtil.pad(instance.get(13), 2);

            stringBuffer.append(pad);
            stringBuffer.append(pad2);
            stringBuffer.append(pad3);
            stringBuffer.append(pad4);
            stringBuffer.append(pad5);
            stringBuffer.append(pad6);

            // The three ISREGISTERED outcomes: "Y" and "C" record the date and PSID, with "C" also
            // reported as ISREGISTER "C". Any other value wipes the stored PSID for this channel
            // and reports "N".
            if (asObject2.get("RESULT_CODE").asString().trim().equals("0000")) {
                JsonObject asObject3 = asString.first().asObject();
                if (asObject3.get("ISREGISTERED").asString().equals("Y")) {
                    // With no PSID on the account, the stored PSID for the channel is used. The
                    // UPNS value is read first and replaced for GCM.
                    String nickname = guestAccount.psid;
                    if (TextUtils.isEmpty(nickname)) {
                        nickname = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
                        if (guestAccount.pnsid.equals("GCM")) {
                            nickname = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                        }
                    }

                    if (guestAccount.pnsid.equals("GCM")) {
                        PushUtil.putStringStorage(context, "0", stringBuffer.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "GCM_PSID", nickname);
                        return hashMap;
                    } else {
                        PushUtil.putStringStorage(context, "0", stringBuffer.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "UPNS_PSID", nickname);
                        return hashMap;
                    }
                } else if (asObject3.get("ISREGISTERED").asString().equals("C")) {
                    String nickname2 = guestAccount.psid;
                    if (TextUtils.isEmpty(nickname2)) {
                        nickname2 = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
                        if (guestAccount.pnsid.equals("GCM")) {
                            nickname2 = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                        }
                    }

                    if (guestAccount.pnsid.equals("GCM")) {
                        PushUtil.putStringStorage(context, "0", stringBuffer.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "GCM_PSID", nickname2);
                    } else {
                        PushUtil.putStringStorage(context, "0", stringBuffer.toString().substring(0, 8));
                        PushUtil.putStringStorage(context, "UPNS_PSID", nickname2);
                    }
                    hashMap.put("ISREGISTER", "C");
                    return hashMap;
                } else {
                    if (guestAccount.pnsid.equals("GCM")) {
                        // The stored date slot is reset to "0" together with the PSID.
                        PushUtil.putStringStorage(context, "0", "0");
                        PushUtil.putStringStorage(context, "GCM_PSID", "");
                    } else {
                        PushUtil.putStringStorage(context, "0", "0");
                        PushUtil.putStringStorage(context, "UPNS_PSID", "");
                    }
                    hashMap.put("ISREGISTER", "N");
                    return hashMap;
                }
            }
            // A failure code from the server replaces the code parseResponse set. RESULT_BODY is
            // copied as its JSON text, quotes included.
            hashMap.put("RESULT_CODE", asObject2.get("RESULT_CODE").asString());
            hashMap.put("RESULT_MSG", asObject2.get("RESULT_BODY").toString());
            return hashMap;
        } catch (IOException e) {
            hashMap.put("RESULT_CODE", "300");
            hashMap.put("RESULT_MSG", e.getMessage());
            return hashMap;
        } catch (Exception e) {
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", e.getMessage());
            return hashMap;
        }
    }

    /**
     * Registers the device for push, with up to two attempts. The cached auth key for the channel
     * is cleared afterwards whatever the outcome.
     */
    public static HashMap registerService(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        if (!TextUtils.isEmpty(guestAccount.psid) || !guestAccount.pnsid.equals("GCM")) {
            DebugLog2.info("d", "registering device (regId = " + guestAccount.psid + ")");
            String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
            String sb2 = k_2.a(stringStorage, "rcv_register_service.ctl");
            String cuid = guestAccount.cuid;
            // A missing PSID forces the CUID to "GUEST" even when a user type is set.
            if (TextUtils.isEmpty(cuid) || TextUtils.isEmpty(guestAccount.psid)) {
                cuid = "GUEST";
            }

            try {
                pushRegistrar.authKey = requestAuthKey(context, cuid, guestAccount.psid,
                        stringStorage, guestAccount.pnsid);
            } catch (Exception e3) {
                hashMap.put("RESULT_CODE", "400");
                hashMap.put("RESULT_MSG", "인증키 오류: " + e3.getMessage());
                return hashMap;
            }
            // A non-GCM channel that already has a PSID skips the register request entirely and
            // just starts the push service with the fresh auth key.
            if (!guestAccount.pnsid.equals("GCM")) {
                String str4 = guestAccount.psid;
                if (str4 != null && !str4.equals("")) {
                    hashMap.put("RESULT_CODE", "200");
                    hashMap.put("RESULT_MSG", "SUCCESS");
                    hashMap.put("AUTHKEY", pushRegistrar.authKey);
                    PushManager.getInstance().getClass();
                    PushManager.getInstance().getClass();
                    PushManager.startPushService(context);
                    return hashMap;
                }
            }
            HashMap hashMap2 = new HashMap();
            hashMap2.put("AUTHKEY", pushRegistrar.authKey);
            hashMap2.put("APP_ID", guestAccount.appId);
            hashMap2.put("CUID", cuid);
            hashMap2.put("DEVICE_ID", guestAccount.deviceId);
            hashMap2.put("DEVICE_TYPE", "A");
            hashMap2.put("PNSID", guestAccount.pnsid);
            hashMap2.put("PSID", guestAccount.psid);
            hashMap2.put("KEY_DUMY", "");
            hashMap2.put("CNAME", guestAccount.cname);
            try {
                hashMap2.put("DEVICE_MD", Build.MODEL);
                hashMap2.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
                hashMap2.put("APP_VER", PushUtil.getAppVersionName(context));
            } catch (Exception unused) {
                hashMap2.put("DEVICE_MD", "UNKNOWN");
                hashMap2.put("OS_VER", "UNKNOWN");
                hashMap2.put("APP_VER", "UNKNOWN");
            }
            // Same randomized start as below, from 2000 to 2999 ms. With only two attempts the
            // delay is slept at most once, so the doubling has no effect on timing.
            long nextInt = pushRegistrar.random.nextInt(1000) + 2000;
            int i = 1;
            // Both a server-side failure code and a success end the loop. Only an exception moves
            // on to attempt #2.
            while (i <= 2) {
                try {
                    DebugLog2.debug("d", "Attempt #" + i + " to register");
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String h = httpRequester.request(sb2, hashMap2, context);
                    DebugLog2.debug("d", "#### 푸쉬서비스 등록 요청 응답값:" + h);
                    parseResponse(h, hashMap);
                    JsonObject parsed = JsonParser.parse(h).asObject();
                    JsonObject asObject = parsed.getObject("HEADER");
                    JsonValues asString = parsed.values();
                    if (asObject.get("RESULT_CODE").asString().trim().equals("0000")) {
                        JsonObject asObject2 = asString.first().asObject();
                        JsonFieldMap aMap = asObject2.members;
                        String g = asObject2.get("AUTHKEY").asString();
                        String g2 = asObject2.get("PSID").asString();
                        Calendar instance = Calendar.getInstance();
                        StringBuffer stringBuffer = new StringBuffer();
                        String pad = DateUtil.pad(instance.get(Calendar.YEAR), 4);
                        // Calendar.MONTH is zero-based, hence the +1.
                        String pad2 = DateUtil.pad(instance.get(Calendar.MONTH) + 1, 2);
                        String pad3 = DateUtil.pad(instance.get(Calendar.DAY_OF_MONTH), 2);
                        String pad4 = DateUtil.pad(instance.get(Calendar.HOUR_OF_DAY), 2);
                        String pad5 = DateUtil.pad(instance.get(Calendar.MINUTE), 2);
                        String pad6 = DateUtil.pad(instance.get(Calendar.SECOND), 2);
                        stringBuffer.append(pad);
                        stringBuffer.append(pad2);
                        stringBuffer.append(pad3);
                        stringBuffer.append(pad4);
                        stringBuffer.append(pad5);
                        stringBuffer.append(pad6);
                        String stringBuffer2 = stringBuffer.toString();
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "GCM_PSID", guestAccount.psid);
                            // The first 8 characters of the yyyyMMddHHmmss stamp are the date, so
                            // "YYYYMMDDhhmmss" stores "YYYYMMDD".
                            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                        } else if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                            // The previous PSID is captured before the new one is stored, so a
                            // PSID change can be detected below.
                            String stringStorage2 = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                            PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", g2);
                            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                            String g3 = aMap.containsKey("UPNSIP") ? asObject2.get("UPNSIP").asString() : null;
                            String g4 = aMap.containsKey("PORT") ? asObject2.get("PORT").asString() : null;
                            String g5 = aMap.containsKey("PRE_UPNSIP") ? asObject2.get("PRE_UPNSIP").asString() : null;
                            String g6 = aMap.containsKey("PRE_PORT") ? asObject2.get("PRE_PORT").asString() : null;
                            DebugLog2.info("UPNS IP", "upnServerUrl tcp://" + g3 + ":" + g4);
                            DebugLog2.info("UPNS IP", "preUpnServerUrl tcp://" + g5 + ":" + g6);
                            if (g3 != null && g4 != null) {
                                g3 = g3.replaceAll("tcp://", "").replaceAll("tcp//", "");
                                // The previous URL is read before it is overwritten. This
                                // comparison is what picks between starting the service and
                                // reconnecting it.
                                String stringStorage3 = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                                String str5 = "tcp://" + g3 + ":" + g4;
                                PushUtil.putStringStorage(context, "UPNS_SERVER_URL", str5);
                                if (TextUtils.isEmpty(stringStorage3)) {
                                    DebugLog2.error("UPNS IP", "#### call startPushService");
                                    PushManager.getInstance().getClass();
                                    PushManager.getInstance().getClass();
                                    PushManager.startPushService(context);
                                } else {
                                    UPNSJobService service;
                                    String cause;
                                    // Of the three reconnect causes, a changed PSID wins over a
                                    // changed server URL. If neither changed, the connection is
                                    // asked to reconnect only if needed.
                                    if (!TextUtils.isEmpty(stringStorage2) && !stringStorage2.equals(g2)) {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                        service = UPNSJobService.getInstance();
                                        cause = "CHANGED_PSID";
                                    } else if (!stringStorage3.equals(str5)) {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                        service = UPNSJobService.getInstance();
                                        cause = "CHANGED_UPNS_URL";
                                    } else {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                        service = UPNSJobService.getInstance();
                                        cause = "RECONNECT_IF_NECESSARY";
                                    }
                                    service.onConfigChanged(context, cause);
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
                        hashMap.put("RESULT_CODE", "200");
                        hashMap.put("RESULT_MSG", "SUCCESS");
                        hashMap.put("AUTHKEY", g);
                        break;
                    } else {
                        hashMap.put("RESULT_CODE", asObject.get("RESULT_CODE").asString());
                        hashMap.put("RESULT_MSG", asObject.get("RESULT_BODY").toString());
                        break;
                    }
                } catch (Exception e) {
                    // With two attempts, the first exception sleeps and retries, and the second
                    // exception records the 600 error.
                    if (i == 2) {
                        hashMap.put("RESULT_CODE", "600");
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append("\"푸시 등록 오류가 발생: ");
                        sb3.append(e.getMessage());
                        sb3.append('\"');
                        hashMap.put("RESULT_MSG", sb3.toString());
                        break;
                    }
                    try {
                        Thread.sleep(nextInt);
                    } catch (InterruptedException unused2) {
                        Thread.currentThread().interrupt();
                        hashMap.put("RESULT_CODE", "600");
                        hashMap.put("RESULT_MSG", "\"푸시 등록 오류가 발생\"");
                    }
                    i++;
                    nextInt *= 2;
                }
            }
            // The cached auth key is cleared once the registration attempts are over.
            PushUtil.cacheString(context, guestAccount.pnsid.equals("GCM") ? "GCM_AUTHKEY" : "UPNS_AUTHKEY", "");
            return hashMap;
        } else {
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"token is empty\"");
            return hashMap;
        }
    }

    /**
     * Returns null, without contacting the server, when there is no context or when the stored
     * CUID or PSID that the current mode needs is empty. Callers must handle null.
     */
    public static HashMap getServerConfig(PushRegistrar pushRegistrar, Context context) {
        StringBuilder sb;
        pushRegistrar.getClass();
        StringBuilder sb2 = new StringBuilder();
        sb2.append(PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"));
        sb2.append("rcv_comm_configuration.ctl");
        String sb3 = sb2.toString();
        String stringOrEmpty = PushUtil.getStringOrEmpty(context, "API_TYPE");
        if (context != null) {
            String stringStorage = PushUtil.getStringStorage(context, "CUID", "");
            String stringStorage2 = PushUtil.getStringStorage(context, "UPNS_PSID", "");
            String stringStorage3 = PushUtil.getStringStorage(context, "GCM_PSID", "");
            PushManager.getInstance().getClass();
            boolean equals = PushManager.getPushConfig(context).propertyPushType.equals("ALL");
            // In "ALL" mode the CUID and both PSIDs are required. Otherwise "GCM" needs the CUID
            // and the GCM PSID, and any other API type needs the CUID and the UPNS PSID.
            if (equals ? stringStorage.equals("") || stringStorage2.equals("") || stringStorage3.equals("") : stringOrEmpty.equals("GCM") ? stringStorage.equals("") || stringStorage3.equals("") : stringStorage.equals("") || stringStorage2.equals("")) {
                return null;
            }
        } else {
            return null;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        String stringOrEmpty2 = PushUtil.getStringOrEmpty(context, "CUID");
        if (TextUtils.isEmpty(stringOrEmpty2)) {
            stringOrEmpty2 = "GUEST";
        }
        // An auth failure is only logged here. The request still goes out with whatever key this
        // object held before.
        try {
            pushRegistrar.authKey = requestAuthKey(context, stringOrEmpty2, PushUtil.getStringOrEmpty(context, stringOrEmpty.equals("GCM") ? "GCM_PSID" : "UPNS_PSID"), PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"), stringOrEmpty);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(stringOrEmpty)) {
            stringOrEmpty = "UPNS";
        }
        String str = stringOrEmpty;
        HashMap hashMap2 = new HashMap();
        hashMap2.put("AUTHKEY", pushRegistrar.authKey);
        hashMap2.put("PNSID", str);
        // The UPNS PSID is sent whatever the API type is.
        hashMap2.put("PSID", PushUtil.getStringOrEmpty(context, "UPNS_PSID"));
        hashMap2.put("DEVICE_ID", PushUtil.getDeviceId(context));
        hashMap2.put("APP_ID", PushUtil.getProjectId(context));
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb3, hashMap2, context);
            parseResponse(h, hashMap);

            JsonObject asObject = JsonParser.parse(h).asObject();
            JsonObject asObject2 = asObject.getObject("HEADER");
            JsonObject asObject3 = asObject.getObject("BODY");

            if (!asObject2.get("RESULT_CODE").asString().trim().equals("0000")) {
                hashMap.put("RESULT_CODE", asObject2.get("RESULT_CODE").asString().trim());
                hashMap.put("RESULT_MSG", asObject2.get("RESULT_BODY").toString());
            } else {
                String str2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                JsonValue h2 = asObject3.get("RECONNECT_PERIOD");
                JsonFieldMap aMap = asObject3.members;

                // RECONNECT_PERIOD is in minutes and is stored in milliseconds. For example, 10
                // becomes 600000.
                long d = h2.asLong();
                long d2 = asObject3.get("KEEPALIVE_PERIOD").asLong();
                // The keepalive is capped at 3 minutes, so j5 is at most 180 seconds. The 60000
                // ceiling below therefore never applies.
                if (d2 >= 3) {
                    d2 = 3;
                }

                String g = asObject3.get("SERVICE_STOP").asString();
                // The installed version name is stored unless the server sends its own VERSION.
                if (aMap.containsKey("VERSION")) {
                    str2 = asObject3.get("VERSION").asString();
                }

                // The server URL is updated only when both the IP and the port are present. A
                // partial pair keeps the old URL.
                String g2 = aMap.containsKey("CONNECT_IP") ? asObject3.get("CONNECT_IP").asString() : null;
                String g3 = aMap.containsKey("CONNECT_PORT") ? asObject3.get("CONNECT_PORT").asString() : null;
                DebugLog2.info("UPNS IP", "tcp://" + g2 + ":" + g3);
                if (g2 != null && g3 != null) {
                    PushUtil.putStringStorage(context, "UPNS_SERVER_URL", "tcp://" + g2 + ":" + g3);
                }

                long j5 = d2 * 60;
                long j6;
                try {
                    j6 = PushUtil.getLongStorage(0L, context, "KEY_MQTT_KEEPALIVE_INTERVAL");
                } catch (Exception e2) {
                    DebugLog.printException(e2);
                    j6 = 0;
                }

                // A stored keepalive of 0, or a failed read, is treated as 180. With the cap, the
                // server value 3 or more then leaves the stored value unchanged and causes no
                // reconnect.
                if (j6 == 0) {
                    j6 = 180;
                }

                long j8 = 60000;
                PushUtil.putLongStorage(d * 60000, context, "CBS_LASTCONNECTION_INTERVAL");
                if (j5 <= 60000) {
                    j8 = j5;
                }

                PushUtil.putLongStorage(j8, context, "KEY_MQTT_KEEPALIVE_INTERVAL");
                boolean z;
                // A changed keepalive reconnects, unless the job service's task is already
                // running. Either way, z records the change so the fallback reconnect below is
                // skipped.
                if (j8 != j6) {
                    if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                        DebugLog2.debug("d", "########## 이곳이 실행됨 다시 Reconnect");
                        UPNSJobService.getInstance().reconnect(context, true);
                    }
                    z = true;
                } else {
                    z = false;
                }

                PushUtil.putStringStorage(context, "VERSION", str2);
                // SERVICE_STOP "Y" persists the stop flag and stops the service only while its
                // task is not running. Any other value clears the flag.
                if (TextUtils.equals(g, "Y")) {
                    DebugLog.print("UPNS STOP : TRUE");
                    PushUtil.putBooleanStorage(context, "UPNS_STOP", true);
                    if (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING) {
                        DebugLog2.debug("d", "########## 이곳이 실행됨 다시 STOP");
                        UPNSJobService.disconnect();
                    }
                } else {
                    PushUtil.putBooleanStorage(context, "UPNS_STOP", false);
                }

                // Without a keepalive change, a reconnect is still needed while the config flag is off.
                if (!z) {
                    boolean upnsConfig;
                    try {
                        upnsConfig = PushUtil.getBooleanStorage(context, "UPNS_CONFIG", true);
                    } catch (Exception e3) {
                        DebugLog.printException(e3);
                        upnsConfig = true;
                    }
                    if (!upnsConfig && (UPNSJobService.getInstance().connectTask == null || UPNSJobService.getInstance().connectTask.getStatus() != AsyncTask.Status.RUNNING)) {
                        DebugLog2.debug("d", "########## 이곳이 실행됨 다시 Reconnect");
                        UPNSJobService.getInstance().reconnect(context, true);
                    }
                }

                // The config flag is set true after every successful config, so the fallback
                // reconnect fires at most once per false flag.
                PushUtil.putBooleanStorage(context, "UPNS_CONFIG", true);
            }
            DebugLog2.debug("d", "########## get server config!");
            return hashMap;
        } catch (IOException e4) {
            hashMap.put("RESULT_CODE", "300");
            sb = new StringBuilder();
            sb.append('\"');
            sb.append(e4.getMessage());
            sb.append('\"');
            hashMap.put("RESULT_MSG", sb.toString());
            return hashMap;
        } catch (Exception e5) {
            e5.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            sb = new StringBuilder();
            sb.append('\"');
            sb.append(e5.getMessage());
            sb.append('\"');
            hashMap.put("RESULT_MSG", sb.toString());
            return hashMap;
        }
    }

    /**
     * Adds the stored user to the group named by the string argument. A failed auth key stops the
     * call with code 400.
     */
    public static HashMap registerUserGroup(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        String str = (String) obj;
        String pnsId = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String sb2 = k_2.a(pnsId, "rcv_register_usergroup_user.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        String pnsID = PushUtil.getStringOrEmpty(context, "API_TYPE");
        String psId = PushUtil.getStringOrEmpty(context, pnsID.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        String cuid = PushUtil.getCuid(context, "", pnsID);
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psId, pnsId, pnsID);
            try {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("AUTHKEY", pushRegistrar.authKey);
                hashMap2.put("CUID", cuid);
                hashMap2.put("PSID", psId);
                hashMap2.put("GROUPSEQ", str);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                parseResponse(httpRequester.request(sb2, hashMap2, context), hashMap);
            } catch (IOException unused) {
                hashMap.put("RESULT_CODE", "300");
                hashMap.put("RESULT_MSG", unused.getMessage());
            } catch (Exception unused2) {
                unused2.printStackTrace();
                hashMap.put("RESULT_CODE", "600");
                hashMap.put("RESULT_MSG", "\"그룹 등록 오류가 발생\"");
            }
        } catch (Exception e) {
            hashMap.put("RESULT_CODE", "400");
            hashMap.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        return hashMap;
    }

    /**
     * Removes the stored user from the group named by the string argument. Its error codes mirror
     * registerUserGroup.
     */
    public static HashMap deleteUserGroup(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        String str = (String) obj;
        String pnsId = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String sb2 = k_2.a(pnsId, "rcv_delete_usergroup_user.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        String pnsID = PushUtil.getStringOrEmpty(context, "API_TYPE");
        String psId = PushUtil.getStringOrEmpty(context, pnsID.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        String cuid = PushUtil.getCuid(context, "", pnsID);
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psId, pnsId, pnsID);
            try {
                HashMap hashMap2 = new HashMap();
                hashMap2.put("AUTHKEY", pushRegistrar.authKey);
                hashMap2.put("CUID", cuid);
                hashMap2.put("PSID", psId);
                hashMap2.put("GROUPSEQ", str);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                parseResponse(httpRequester.request(sb2, hashMap2, context), hashMap);
            } catch (IOException unused) {
                hashMap.put("RESULT_CODE", "300");
                hashMap.put("RESULT_MSG", unused.getMessage());
            } catch (Exception unused2) {
                unused2.printStackTrace();
                hashMap.put("RESULT_CODE", "600");
                hashMap.put("RESULT_MSG", "\"사용자 그룹 해제 오류 발생\"");
            }
        } catch (Exception e) {
            hashMap.put("RESULT_CODE", "400");
            hashMap.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        return hashMap;
    }

    /**
     * Asks the server for a new push server, sending the current host and port so the server can
     * tell which one is in use.
     */
    public static HashMap reallocateUpns(PushRegistrar pushRegistrar, Context context) {
        pushRegistrar.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append(PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"));
        sb.append("reAllocateUpns.ctl");
        String sb2 = sb.toString();
        String pnsID = PushUtil.getStringOrEmpty(context, "API_TYPE");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        String cuid = PushUtil.getStringOrEmpty(context, "CUID");
        if (TextUtils.isEmpty(cuid)) {
            cuid = "GUEST";
        }
        if (TextUtils.isEmpty(pnsID)) {
            pnsID = "UPNS";
        }

        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, PushUtil.getStringOrEmpty(context, pnsID.equals("GCM") ? "GCM_PSID" : "UPNS_PSID"), PushUtil.getStringOrEmpty(context, "RECEIVER_SERVER_URL"), pnsID);
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "400");
            hashMap.put("RESULT_MSG", "인증키 요청 오류: " + e.getMessage());
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("AUTHKEY", pushRegistrar.authKey);
        hashMap2.put("APP_ID", PushUtil.getProjectId(context));
        hashMap2.put("DEVICE_ID", PushUtil.getDeviceId(context));
        hashMap2.put("PNSID", pnsID);
        hashMap2.put("UPNSIP", "");
        hashMap2.put("PORT", "");

        try {
            // The stored URL is split into host and port after the scheme is removed. A URL
            // without a colon sends only the host and keeps PORT empty.
            String stringStorage = PushUtil.getStringOrEmpty(context, "UPNS_SERVER_URL");
            if (!TextUtils.isEmpty(stringStorage)) {
                String replaceAll = stringStorage.replaceAll("tcp://", "").replaceAll("tcp//", "");
                String[] split = replaceAll.split(":");
                hashMap2.put("UPNSIP", split[0]);
                if (split.length > 1) {
                    hashMap2.put("PORT", split[1]);
                }
            }
        } catch (Exception e) {
            DebugLog2.error("d", e.getMessage());
            hashMap2.put("UPNSIP", "");
            hashMap2.put("PORT", "");
        }

        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb2, hashMap2, context);
            parseResponse(h, hashMap);

            JsonObject asObject = JsonParser.parse(h).asObject();
            JsonObject asObject2 = asObject.getObject("HEADER");
            JsonObject asObject3 = asObject.getObject("BODY");
            if (asObject2.get("RESULT_CODE").asString().trim().equals("0000")) {
                String str = null;
                String g = asObject3.members.containsKey("UPNSIP") ? asObject3.get("UPNSIP").asString() : null;
                if (asObject3.members.containsKey("PORT")) {
                    str = asObject3.get("PORT").asString();
                }

                DebugLog2.info("UPNS IP", "tcp://" + g + ":" + str);
                // The stored URL is replaced only when the server returns both a non-empty IP and
                // a non-empty port.
                if (!TextUtils.isEmpty(g) && !TextUtils.isEmpty(str)) {
                    PushUtil.putStringStorage(context, "UPNS_SERVER_URL", "tcp://" + g + ":" + str);
                }
            } else {
                hashMap.put("RESULT_CODE", asObject2.get("RESULT_CODE").asString().trim());
                hashMap.put("RESULT_MSG", asObject2.get("RESULT_BODY").toString());
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"서버 재할당 요청 오류\"");
        }
        return hashMap;
    }

    public static HashMap initBadgeNumber(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        JSONObject jSONObject = (JSONObject) obj;
        String deviceId = PushUtil.getDeviceId(context);
        String pnsID = "";
        String str2;
        try {
            if (jSONObject.has("PNSID")) {
                pnsID = jSONObject.getString("PNSID");
            } else {
                pnsID = "";
            }
            // A missing BADGENO resets the badge to "0". A JSON read error sends an empty value
            // instead.
            str2 = jSONObject.has("BADGENO") ? jSONObject.getString("BADGENO") : "0";
        } catch (JSONException e) {
            e.printStackTrace();
            str2 = "";
        }

        String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String psId = PushUtil.getStringOrEmpty(context, pnsID.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        // The CUID and PSID come from storage, chosen by the PNSID in the JSON argument. An absent
        // PNSID selects the UPNS PSID.
        String cuid = PushUtil.getCuid(context, "", pnsID);
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, psId, stringStorage, pnsID);
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(stringStorage);
                sb.append("rcv_init_badgeNo.ctl");
                String sb2 = sb.toString();
                HashMap hashMap2 = new HashMap();
                hashMap2.put("AUTHKEY", pushRegistrar.authKey);
                hashMap2.put("DEVICE_ID", deviceId);
                hashMap2.put("PNSID", pnsID);
                hashMap2.put("APP_ID", PushUtil.getProjectId(context));
                hashMap2.put("BADGENO", str2);
                hashMap2.put("PSID", psId);
                hashMap2.put("CUID", cuid);
                HttpRequester httpRequester = new HttpRequester(1);
                httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                String h = httpRequester.request(sb2, hashMap2, context);
                parseResponse(h, hashMap);
                DebugLog2.debug("d", "###badge count 초기화 : " + h);
            } catch (Exception e2) {
                e2.printStackTrace();
                hashMap.put("RESULT_CODE", "600");
                StringBuilder sb3 = new StringBuilder();
                sb3.append("\"");
                sb3.append(e2.getMessage());
                sb3.append("\"");
                hashMap.put("RESULT_MSG", sb3.toString());
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            StringBuilder sb4 = new StringBuilder();
            sb4.append("\"");
            sb4.append(e3.getMessage());
            sb4.append("\"");
            hashMap.put("RESULT_MSG", sb4.toString());
        }

        return hashMap;
    }

    public static HashMap sendAppAlive(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        JSONObject jSONObject = (JSONObject) obj;
        String deviceId = PushUtil.getDeviceId(context);
        String str;
        try {
            if (jSONObject.has("PNSID")) {
                str = jSONObject.getString("PNSID");
            } else {
                str = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            str = "";
        }

        String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", "");
        String cuid = PushUtil.getCuid(context, "", str);
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        String stringOrEmpty = PushUtil.getStringOrEmpty(context, str.equals("GCM") ? "GCM_PSID" : "UPNS_PSID");
        try {
            pushRegistrar.authKey = requestAuthKey(context, cuid, stringOrEmpty, stringStorage, str);

            StringBuilder sb = new StringBuilder();
            sb.append(stringStorage);
            sb.append("rcv_appAlive.ctl");
            String sb2 = sb.toString();
            HashMap hashMap2 = new HashMap();
            hashMap2.put("AUTHKEY", pushRegistrar.authKey);
            hashMap2.put("APP_ID", PushUtil.getProjectId(context));
            hashMap2.put("PSID", stringOrEmpty);
            hashMap2.put("CUID", cuid);
            hashMap2.put("DEVICE_ID", deviceId);
            hashMap2.put("PNSID", str);
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb2, hashMap2, context);
            parseResponse(h, hashMap);
            DebugLog2.debug("d", "### appalive result : " + h);
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            StringBuilder sb3 = new StringBuilder();
            sb3.append("\"");
            sb3.append(e.getMessage());
            sb3.append("\"");
            hashMap.put("RESULT_MSG", sb3.toString());
        }
        return hashMap;
    }

    /**
     * Removes the service registration for the account's channel and clears local PSID state on
     * success.
     */
    public static HashMap deleteService(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        String str = guestAccount.psid;
        if (TextUtils.isEmpty(str)) {
            str = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                str = PushUtil.getStringOrEmpty(context, "GCM_PSID");
            }
        }

        String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
        String sb2 = k_2.a(stringStorage, "rcv_delete_service.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        // With no PSID, neither on the account nor in storage, nothing is sent and the default
        // success is returned.
        if (!TextUtils.isEmpty(str)) {
            try {
                pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, str, stringStorage, guestAccount.pnsid);
                HashMap hashMap2 = new HashMap();
                hashMap2.put("AUTHKEY", pushRegistrar.authKey);
                hashMap2.put("PSID", str);
                hashMap2.put("APP_ID", guestAccount.appId);
                hashMap2.put("CUID", guestAccount.cuid);
                hashMap2.put("DEVICE_ID", guestAccount.deviceId);
                hashMap2.put("DEVICE_TYPE", "A");
                hashMap2.put("PNSID", guestAccount.pnsid);
                hashMap2.put("KEY_DUMY", "");
                try {
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String h = httpRequester.request(sb2, hashMap2, context);
                    parseResponse(h, hashMap);
                    // A missing HEADER fails in getObject and ends up in the generic 600 catch.
                    JsonObject asObject = JsonParser.parse(h).asObject().getObject("HEADER");
                    if (asObject.get("RESULT_CODE").asString().trim().equals("0000")) {
                        // After removing one channel's PSID, the stored CUID is cleared only when
                        // the other channel has no PSID either.
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "0", "0");
                            PushUtil.putStringStorage(context, "GCM_PSID", "");
                            if (!PushUtil.getStringOrEmpty(context, "UPNS_PSID").equals("")) {
                                return hashMap;
                            }
                        } else {
                            PushUtil.putStringStorage(context, "0", "0");
                            PushUtil.putStringStorage(context, "UPNS_PSID", "");
                            if (!PushUtil.getStringOrEmpty(context, "GCM_PSID").equals("")) {
                                return hashMap;
                            }
                        }

                        PushUtil.putStringStorage(context, "CUID", "");
                    } else {
                        hashMap.put("RESULT_CODE", asObject.get("RESULT_CODE").asString());
                        hashMap.put("RESULT_MSG", asObject.get("RESULT_BODY").toString());
                    }
                } catch (IOException unused) {
                    hashMap.put("RESULT_CODE", "300");
                    hashMap.put("RESULT_MSG", "\"" + unused.getMessage() + "\"");
                } catch (Exception unused2) {
                    hashMap.put("RESULT_CODE", "600");
                    hashMap.put("RESULT_MSG", "\"" + unused2.getMessage() + "\"");
                }
            } catch (Exception unused3) {
                hashMap.put("RESULT_CODE", "400");
                hashMap.put("RESULT_MSG", "인증키 요청 오류: " + unused3.getMessage());
            }
        }
        return hashMap;
    }

    /**
     * Registers service and user in one call, with a configurable number of attempts and capped
     * exponential back-off.
     */
    public static HashMap registerServiceAndUser(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        // Only GCM needs a device token up front. Other channels go ahead even with an empty PSID.
        if (!TextUtils.isEmpty(guestAccount.psid) || !guestAccount.pnsid.equals("GCM")) {
            String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
            String sb2 = k_2.a(stringStorage, "new_rcv_register_service_and_user.ctl");

            // The first back-off is a random value from 2000 to 2999 ms. It doubles after each
            // failure and is capped at 120000. For example: 2500, 5000, 10000, 20000, 40000,
            // 80000, 120000, then 120000 for every later attempt.
            long j = pushRegistrar.random.nextInt(1000) + 2000;
            int i;
            try {
                // The setting "auto" means retry without limit (Integer.MAX_VALUE attempts). Any
                // other non-numeric value falls back to 2 attempts.
                i = "auto".equals(RetryConfig.retryRegistCount) ? Integer.MAX_VALUE : Integer.parseInt(RetryConfig.retryRegistCount);
            } catch (NumberFormatException unused3) {
                DebugLog2.debug("d", "retry-regist-count check!!");
                i = 2;
            }

            for (int i2 = 1; i2 <= i; i2++) {
                try {
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append("Attempt registerServiceAndUser#");
                    sb1.append(i2);
                    sb1.append(" to register");
                    DebugLog2.debug("d", sb1.toString());
                    // The auth key is requested again on every attempt. A failure inside it clears
                    // the cache, so the next attempt fetches a new key.
                    pushRegistrar.authKey = requestAuthKeyWithPrefix(context, guestAccount.cuid, guestAccount.psid, stringStorage, guestAccount.pnsid);
                    HashMap hashMap2 = new HashMap();
                    hashMap2.put("AUTHKEY", pushRegistrar.authKey);
                    hashMap2.put("APP_ID", guestAccount.appId);
                    hashMap2.put("DEVICE_ID", guestAccount.deviceId);
                    hashMap2.put("DEVICE_TYPE", "A");
                    hashMap2.put("PNSID", guestAccount.pnsid);
                    hashMap2.put("PSID", guestAccount.psid);
                    hashMap2.put("KEY_DUMY", "");
                    hashMap2.put("DEVICE_MD", Build.MODEL);
                    hashMap2.put("OS_VER", String.valueOf(Build.VERSION.SDK_INT));
                    hashMap2.put("APP_VER", PushUtil.getAppVersionName(context));
                    try {
                        // CNAME and CUID are URL-encoded as UTF-8 for this endpoint. If encoding
                        // throws, the raw values are sent instead.
                        hashMap2.put("CNAME", URLEncoder.encode(guestAccount.cname, "utf-8"));
                        hashMap2.put("CUID", URLEncoder.encode(guestAccount.cuid, "utf-8"));
                    } catch (Exception unused4) {
                        hashMap2.put("CNAME", guestAccount.cname);
                        hashMap2.put("CUID", guestAccount.cuid);
                    }
                    HttpRequester httpRequester = new HttpRequester(1);
                    httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
                    String h = httpRequester.request(sb2, hashMap2, context);
                    parseResponse(h, hashMap);
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("#### regServiceAndUser: 푸쉬서비스 등록 and 사용자 등록 요청 응답값:");
                    sb3.append(h);
                    DebugLog2.debug("d", sb3.toString());
                    JsonObject parsed = JsonParser.parse(h).asObject();
                    JsonObject asObject = parsed.getObject("HEADER");
                    JsonValues asString = parsed.values();
                    // The raw top-level values are stored under "BODY", overwriting whatever
                    // parseResponse put there.
                    hashMap.put("BODY", asString.toString());
                    if (asObject.get("RESULT_CODE").asString().trim().equals("0000")) {
                        JsonObject asObject2 = asString.first().asObject();
                        JsonFieldMap aMap = asObject2.members;
                        String g = asObject2.get("AUTHKEY").asString();
                        String g2 = asObject2.get("PSID").asString();
                        Calendar instance = Calendar.getInstance();
                        StringBuffer stringBuffer = new StringBuffer();
                        String pad = DateUtil.pad(instance.get(Calendar.YEAR), 4);
                        String pad2 = DateUtil.pad(instance.get(Calendar.MONTH) + 1, 2);
                        String pad3 = DateUtil.pad(instance.get(Calendar.DAY_OF_MONTH), 2);
                        String pad4 = DateUtil.pad(instance.get(Calendar.HOUR_OF_DAY), 2);
                        String pad5 = DateUtil.pad(instance.get(Calendar.MINUTE), 2);
                        String pad6 = DateUtil.pad(instance.get(Calendar.SECOND), 2);
                        stringBuffer.append(pad);
                        stringBuffer.append(pad2);
                        stringBuffer.append(pad3);
                        stringBuffer.append(pad4);
                        stringBuffer.append(pad5);
                        stringBuffer.append(pad6);
                        String stringBuffer2 = stringBuffer.toString();
                        if (guestAccount.pnsid.equals("GCM")) {
                            PushUtil.putStringStorage(context, "GCM_PSID", guestAccount.psid);
                            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                        } else if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                            String stringStorage2 = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                            PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", g2);
                            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                            String g3 = aMap.containsKey("UPNSIP") ? asObject2.get("UPNSIP").asString() : null;
                            String g4 = aMap.containsKey("PORT") ? asObject2.get("PORT").asString() : null;
                            String g5 = aMap.containsKey("PRE_UPNSIP") ? asObject2.get("PRE_UPNSIP").asString() : null;
                            String g6 = aMap.containsKey("PRE_PORT") ? asObject2.get("PRE_PORT").asString() : null;
                            DebugLog2.info("UPNS IP", "upnServerUrl tcp://" + g3 + ":" + g4);
                            if (g3 != null && g4 != null) {
                                String stringStorage3 = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                                String str5 = "tcp://" + g3.replaceAll("tcp://", "").replaceAll("tcp//", "") + ":" + g4;
                                PushUtil.putStringStorage(context, "UPNS_SERVER_URL", str5);
                                String str6 = "tcp://" + g5 + ":" + g6;
                                // Before this run there was no stored server URL, so the push
                                // service is started rather than reconnected.
                                if (TextUtils.isEmpty(stringStorage3)) {
                                    DebugLog2.error("UPNS IP", "#### call startPushService");
                                    PushManager.getInstance().getClass();
                                    PushManager.getInstance().getClass();
                                    PushManager.startPushService(context);
                                } else {
                                    // A PSID change takes priority over a URL change. An unchanged
                                    // URL schedules a delayed reconnect on the main thread, 100 ms
                                    // later, with the previous server address.
                                    if (!TextUtils.isEmpty(stringStorage2) && !stringStorage2.equals(g2)) {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                        UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_PSID");
                                    } else if (stringStorage3.equals(str5)) {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(1, context, str6), 100L);
                                    } else {
                                        DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                        UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL");
                                    }
                                }
                            }
                        }

                        // In "ALL" mode a GCM registration leaves the stored CUID unchanged. Any
                        // other channel, or any other mode, overwrites it.
                        if (PushManager.getInstance().getPushConfig(context).propertyPushType.equals("ALL")) {
                            if (!guestAccount.pnsid.equals("GCM")) {
                                PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                            }
                        } else {
                            PushUtil.putStringStorage(context.getApplicationContext(), "CUID", guestAccount.cuid);
                        }

                        StringBuilder sb4 = new StringBuilder();
                        sb4.append("#### regServiceAndUser: 정상등록 등록아이디:");
                        sb4.append(guestAccount.cuid);
                        DebugLog2.debug("d", sb4.toString());
                        hashMap.put("RESULT_CODE", "200");
                        hashMap.put("RESULT_MSG", "SUCCESS");
                        // The returned AUTHKEY entry is left out when the server sends an empty
                        // key.
                        if (!TextUtils.isEmpty(g)) {
                            hashMap.put("AUTHKEY", g);
                        }
                        return hashMap;
                    }

                    StringBuilder sb5 = new StringBuilder();
                    sb5.append("#### regServiceAndUser: 등록 실패 등록아이디:");
                    sb5.append(guestAccount.cuid);
                    DebugLog2.debug("d", sb5.toString());
                    hashMap.put("RESULT_CODE", asObject.get("RESULT_CODE").asString());
                    hashMap.put("RESULT_MSG", asObject.get("RESULT_BODY").toString());
                    return hashMap;
                } catch (IllegalArgumentException e) {
                    // Not retried.
                    e.printStackTrace();
                    hashMap.put("RESULT_CODE", "600");
                    StringBuilder sb7 = new StringBuilder();
                    sb7.append("\"사용자 등록 내부 오류 발생: ");
                    sb7.append(e.getMessage());
                    sb7.append("\"");
                    hashMap.put("RESULT_MSG", sb7.toString());
                    return hashMap;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Only the final failed attempt writes an error into the result. Earlier
                    // failures leave the result untouched and sleep.
                    if (i2 == i) {
                        hashMap.put("RESULT_CODE", "600");
                        StringBuilder sb6 = new StringBuilder();
                        sb6.append("\"사용자 등록 내부 오류 발생: ");
                        sb6.append(e.getMessage());
                        sb6.append("\"");
                        hashMap.put("RESULT_MSG", sb6.toString());
                        return hashMap;
                    }

                    try {
                        Thread.sleep(j);
                    } catch (InterruptedException unused5) {
                        Thread.currentThread().interrupt();
                        hashMap.put("RESULT_CODE", "600");
                        hashMap.put("RESULT_MSG", "\"사용자 등록 내부 오류 발생\"");
                        return hashMap;
                    }
                    // Doubling back-off, capped at two minutes.
                    j *= 2;
                    if (j >= 120000) {
                        j = 120000;
                    }
                }
            }
            return hashMap;
        }

        hashMap.put("RESULT_CODE", "600");
        hashMap.put("RESULT_MSG", "\"token is empty\"");
        return hashMap;
    }

    /**
     * Registers the account's user against the current PSID and updates the CUID, PSID and server
     * URL as the mode allows.
     */
    public static HashMap registerUser(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        String str = guestAccount.psid;
        if (TextUtils.isEmpty(str)) {
            str = PushUtil.getStringOrEmpty(context.getApplicationContext(), "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                str = PushUtil.getStringOrEmpty(context.getApplicationContext(), "GCM_PSID");
            }
        }

        String stringStorage = PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", guestAccount.receiverServerUrl);
        String sb2 = k_2.a(stringStorage, "rcv_register_user.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        // An auth failure is only logged. The request still goes out with the previously held key.
        try {
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, str, stringStorage, guestAccount.pnsid);
        } catch (Exception unused) {
            unused.printStackTrace();
        }
        HashMap hashMap2 = new HashMap();
        hashMap2.put("AUTHKEY", pushRegistrar.authKey);
        hashMap2.put("PSID", str);
        hashMap2.put("APP_ID", guestAccount.appId);
        hashMap2.put("DEVICE_ID", guestAccount.deviceId);
        hashMap2.put("DEVICE_TYPE", "A");
        hashMap2.put("PNSID", guestAccount.pnsid);
        hashMap2.put("KEY_DUMY", "");
        try {
            hashMap2.put("CNAME", URLEncoder.encode(guestAccount.cname, "utf-8"));
            hashMap2.put("CUID", URLEncoder.encode(guestAccount.cuid, "utf-8"));
        } catch (Exception unused2) {
            hashMap2.put("CNAME", guestAccount.cname);
            hashMap2.put("CUID", guestAccount.cuid);
        }

        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb2, hashMap2, context);
            parseResponse(h, hashMap);

            StringBuilder sb3 = new StringBuilder();
            sb3.append("#### 사용자 등록:");
            sb3.append(h);
            DebugLog2.debug("d", sb3.toString());
            JsonObject asObject = JsonParser.parse(h).asObject();
            JsonObject asObject2 = asObject.getObject("HEADER");
            JsonValues asString = asObject.values();
            // On a server failure the result reports the server's code, and the stored date slot
            // is reset to "0".
            if (!asObject2.get("RESULT_CODE").asString().trim().equals("0000")) {
                hashMap.put("RESULT_CODE", asObject2.get("RESULT_CODE").asString());
                hashMap.put("RESULT_MSG", asObject2.get("RESULT_BODY").toString());
                PushUtil.putStringStorage(context, "0", "0");
                PushUtil.putStringStorage(context, "0", "0");
                return hashMap;
            }

            Calendar instance = Calendar.getInstance();
            StringBuffer stringBuffer = new StringBuffer();
            String pad = DateUtil.pad(instance.get(Calendar.YEAR), 4);
            String pad2 = DateUtil.pad(instance.get(Calendar.MONTH) + 1, 2);
            String pad3 = DateUtil.pad(instance.get(Calendar.DAY_OF_MONTH), 2);
            String pad4 = DateUtil.pad(instance.get(Calendar.HOUR_OF_DAY), 2);
            String pad5 = DateUtil.pad(instance.get(Calendar.MINUTE), 2);
            String pad6 = DateUtil.pad(instance.get(Calendar.SECOND), 2);
            stringBuffer.append(pad);
            stringBuffer.append(pad2);
            stringBuffer.append(pad3);
            stringBuffer.append(pad4);
            stringBuffer.append(pad5);
            stringBuffer.append(pad6);
            String stringBuffer2 = stringBuffer.toString();
            // In "ALL" mode a GCM user leaves the CUID and all UPNS state alone. Only non-GCM
            // accounts update the CUID, and for UPNS types also the PSID and the server URL.
            if (PushManager.getInstance().getPushConfig(context).propertyPushType.equals("ALL")) {
                if (!guestAccount.pnsid.equals("GCM")) {
                    PushUtil.putStringStorage(context, "CUID", guestAccount.cuid);
                    JsonObject asObject3 = asString.first().asObject();
                    JsonFieldMap aMap = asObject3.members;
                    if (PushUtil.isUpnsType(guestAccount.pnsid)) {
                        String stringStorage2 = PushUtil.getStringStorage(context.getApplicationContext(), "UPNS_PSID", null);
                        // The PSID stored here is the one that was sent, not one echoed back by
                        // the server.
                        PushUtil.putStringStorage(context.getApplicationContext(), "UPNS_PSID", str);
                        PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                        String g = aMap.containsKey("UPNSIP") ? asObject3.get("UPNSIP").asString() : null;
                        String g2 = aMap.containsKey("PORT") ? asObject3.get("PORT").asString() : null;
                        String g3 = aMap.containsKey("PRE_UPNSIP") ? asObject3.get("PRE_UPNSIP").asString() : null;
                        String g4 = aMap.containsKey("PRE_PORT") ? asObject3.get("PRE_PORT").asString() : null;
                        DebugLog2.info("UPNS IP", "upnServerUrl tcp://" + g + ":" + g2);
                        if (g != null && g2 != null) {
                            String replaceAll = g.replaceAll("tcp://", "").replaceAll("tcp//", "");
                            String stringStorage3 = PushUtil.getStringStorage(context, "UPNS_SERVER_URL", null);
                            String str2 = "tcp://" + replaceAll + ":" + g2;
                            PushUtil.putStringStorage(context, "UPNS_SERVER_URL", str2);
                            String str3 = "tcp://" + g3 + ":" + g4;
                            if (TextUtils.isEmpty(stringStorage3)) {
                                DebugLog2.error("UPNS IP", "#### call startPushService");
                                PushManager.getInstance().getClass();
                                PushManager.getInstance().getClass();
                                PushManager.startPushService(context);
                            } else {
                                // Same reconnect priority as registration: a changed PSID, then an
                                // unchanged URL with a delayed reconnect, then a changed URL.
                                if (!TextUtils.isEmpty(stringStorage2) && !stringStorage2.equals(str)) {
                                    DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_PSID)");
                                    UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_PSID");
                                } else if (stringStorage3.equals(str2)) {
                                    DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: RECONNECT_IF_NECESSARY)");
                                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(2, context, str3), 100L);
                                } else {
                                    DebugLog2.error("UPNS IP", "#### call actionReconnect (CAUSE: CHANGED_UPNS_URL)");
                                    UPNSJobService.getInstance().onConfigChanged(context, "CHANGED_UPNS_URL");
                                }
                            }
                        }
                    }
                }
            } else {
                PushUtil.putStringStorage(context, "CUID", guestAccount.cuid);
            }

            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
            PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
            return hashMap;
        } catch (IOException unused3) {
            hashMap.put("RESULT_CODE", "300");
            hashMap.put("RESULT_MSG", "\"" + unused3.getMessage() + "\"");
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
        }
        return hashMap;
    }

    public static HashMap unregisterUser(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        GuestAccount guestAccount = (GuestAccount) obj;
        String str2 = guestAccount.psid;
        if (TextUtils.isEmpty(str2)) {
            str2 = PushUtil.getStringOrEmpty(context, "UPNS_PSID");
            if (guestAccount.pnsid.equals("GCM")) {
                str2 = PushUtil.getStringOrEmpty(context, "GCM_PSID");
            }
        }

        // Unregistering posts to the user-register endpoint with CUID "GUEST", and on success
        // stores "GUEST" as the CUID.
        String sb2 = k_2.c(new StringBuilder(), guestAccount.receiverServerUrl, "rcv_register_user.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        try {
            pushRegistrar.authKey = requestAuthKey(context, guestAccount.cuid, str2, guestAccount.receiverServerUrl, guestAccount.pnsid);
        } catch (Exception e6) {
            e6.printStackTrace();
        }

        try {
            HashMap hashMap2 = new HashMap();
            hashMap2.put("AUTHKEY", pushRegistrar.authKey);
            hashMap2.put("PSID", str2);
            hashMap2.put("APP_ID", guestAccount.appId);
            hashMap2.put("CUID", "GUEST");
            hashMap2.put("DEVICE_ID", guestAccount.deviceId);
            hashMap2.put("DEVICE_TYPE", "A");
            hashMap2.put("PNSID", guestAccount.pnsid);
            hashMap2.put("KEY_DUMY", "");
            hashMap2.put("GROUPSEQ", "");
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            String h = httpRequester.request(sb2, hashMap2, context);
            parseResponse(h, hashMap);
            JsonObject asObject = JsonParser.parse(h).asObject();
            JsonObject asObject2 = asObject.getObject("HEADER");
            if (asObject2.get("RESULT_CODE").asString().trim().equals("0000")) {
                Calendar instance = Calendar.getInstance();
                StringBuffer stringBuffer = new StringBuffer();
                String pad = DateUtil.pad(instance.get(Calendar.YEAR), 4);
                String pad2 = DateUtil.pad(instance.get(Calendar.MONTH) + 1, 2);
                String pad3 = DateUtil.pad(instance.get(Calendar.DAY_OF_MONTH), 2);
                String pad4 = DateUtil.pad(instance.get(Calendar.HOUR_OF_DAY), 2);
                String pad5 = DateUtil.pad(instance.get(Calendar.MINUTE), 2);
                String pad6 = DateUtil.pad(instance.get(Calendar.SECOND), 2);
                stringBuffer.append(pad);
                stringBuffer.append(pad2);
                stringBuffer.append(pad3);
                stringBuffer.append(pad4);
                stringBuffer.append(pad5);
                stringBuffer.append(pad6);
                String stringBuffer2 = stringBuffer.toString();
                PushUtil.putStringStorage(context, "CUID", "GUEST");
                PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
                PushUtil.putStringStorage(context, "0", stringBuffer2.substring(0, 8));
            } else {
                hashMap.put("RESULT_CODE", asObject2.get("RESULT_CODE").asString().trim());
                hashMap.put("RESULT_MSG", asObject2.get("RESULT_BODY").toString());
            }
            // Logged whether or not the server reported success.
            DebugLog2.debug("d", "########## unreg user success.");
            return hashMap;
        } catch (IOException unused3) {
            hashMap.put("RESULT_CODE", "300");
            hashMap.put("RESULT_MSG", "\"" + unused3.getMessage() + "\"");
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"" + e.getMessage() + "\"");
            return hashMap;
        }
    }

    public static HashMap sendReceiveAck(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        MessageInfo messageInfo2 = (MessageInfo) obj;
        messageInfo2.getClass();
        String sb2 = k_2.a(PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", ""),
                "rcv_register_sent_ack.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        HashMap hashMap2 = new HashMap();
        hashMap2.put("SEQNO", messageInfo2.seqNo);
        hashMap2.put("CUID", messageInfo2.cuid);
        hashMap2.put("APP_ID", messageInfo2.projectId);
        hashMap2.put("PSID", messageInfo2.psid);
        hashMap2.put("PNSID", messageInfo2.pushType);
        hashMap2.put("SENDDATE", messageInfo2.sendDate);
        hashMap2.put("SENDERCODE", messageInfo2.senderCode);
        hashMap2.put("STATUS_KIND", messageInfo2.statusKind);
        // DB_IN is always "Y" for acknowledgements.
        hashMap2.put("DB_IN", "Y");
        hashMap2.put("DEVICE_ID", PushUtil.getDeviceId(context));

        try {
            // No timeout is set from storage here, so the requester's own default applies, unlike
            // the other calls.
            String h = new HttpRequester(1).request(sb2, hashMap2, context);
            parseResponse(h, hashMap);
            DebugLog2.debug("d", "###수신확인 응답: " + h);
            return hashMap;
        } catch (IOException e7) {
            e7.printStackTrace();
            hashMap.put("RESULT_CODE", "300");
            hashMap.put("RESULT_MSG", "\"" + e7.getMessage() + "\"");
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"수신 확인 오류 발생\"");
            return hashMap;
        }
    }

    public static HashMap sendReadResult(PushRegistrar pushRegistrar, Context context, Object obj) {
        pushRegistrar.getClass();
        MessageInfo messageInfo2 = (MessageInfo) obj;
        messageInfo2.getClass();
        String sb2 = k_2.a(PushUtil.getStringStorage(context, "RECEIVER_SERVER_URL", ""),
                "rcv_register_send_result.ctl");
        HashMap hashMap = new HashMap();
        hashMap.put("RESULT_CODE", "200");
        hashMap.put("RESULT_MSG", "SUCCESS");
        HashMap hashMap2 = new HashMap();
        hashMap2.put("SEQNO", messageInfo2.seqNo);
        hashMap2.put("CUID", messageInfo2.cuid);
        hashMap2.put("APP_ID", messageInfo2.projectId);
        hashMap2.put("PSID", messageInfo2.psid);
        hashMap2.put("PNSID", messageInfo2.pushType);
        hashMap2.put("SENDDATE", messageInfo2.sendDate);
        hashMap2.put("SENDERCODE", messageInfo2.senderCode);
        hashMap2.put("MESSAGEUNIQUEKEY", messageInfo2.messageId);
        hashMap2.put("STATUS_KIND", messageInfo2.statusKind);
        hashMap2.put("DB_IN", "Y");
        hashMap2.put("DEVICE_ID", PushUtil.getDeviceId(context));
        // A badge of "-1" is sent with every read result.
        hashMap2.put("BADGENO", "-1");
        hashMap2.put("KEY_PUSH_KEY", "");
        try {
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            parseResponse(httpRequester.request(sb2, hashMap2, context), hashMap);
            return hashMap;
        } catch (IOException e8) {
            e8.printStackTrace();
            hashMap.put("RESULT_CODE", "300");
            hashMap.put("RESULT_MSG", e8.getMessage());
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("RESULT_CODE", "600");
            hashMap.put("RESULT_MSG", "\"읽음 확인 오류 발생\"");
            return hashMap;
        }
    }

    // Copies the server's result code ("0000" becomes "200") and the BODY object into the output map.
    public static void parseResponse(String input, HashMap output) {
        // A response without HEADER makes optJSONObject return null. The resulting
        // NullPointerException is not a JSONException, so it reaches the caller's generic catch.
        try {
            JSONObject jSONObject = new JSONObject(input);
            String trim = jSONObject.optJSONObject("HEADER").optString("RESULT_CODE").trim();
            output.put("RESULT_CODE", trim);
            // Only "0000", after trimming, maps to "200". Any other server code is copied through
            // as it is, including an empty one.
            if (trim.equals("0000")) {
                output.put("RESULT_CODE", "200");
            }
            JSONObject optJSONObject = jSONObject.optJSONObject("BODY");
            if (optJSONObject != null) {
                output.put("BODY", optJSONObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the receiver server's auth key for one channel, using the cached value when one
     * exists. Any failure clears the cache for that channel and rethrows with only the original
     * message, so the next call always goes back to the server. The cache keeps the key untrimmed,
     * but a fresh fetch returns it trimmed. A cache hit returns the stored value as it is.
     */
    public static String requestAuthKey(Context context, String str, String str2, String str3, String str4) throws Exception {
        String sb2 = k_2.a(str3, "asking_authorization.ctl");
        boolean isEmpty = TextUtils.isEmpty(str2);
        String str5 = "GUEST";
        // An empty PSID always forces the CUID "TMP0GUEST", whatever CUID was passed in. A blank
        // CUID with a PSID present becomes "GUEST".
        if (isEmpty) {
            str = "TMP0GUEST";
        } else if (str == null || str.trim().equals("")) {
            str = "GUEST";
        }
        String cuid = !TextUtils.isEmpty(str) ? str : str5;
        HashMap hashMap = new HashMap();
        hashMap.put("CUID", cuid);
        hashMap.put("PSID", str2);
        hashMap.put("APP_ID", PushUtil.getProjectId(context));

        String cacheKey;
        // Every channel other than "GCM" shares the "UPNS_AUTHKEY" cache slot.
        if (str4.equals("GCM")) {
            cacheKey = "GCM_AUTHKEY";
        } else {
            cacheKey = "UPNS_AUTHKEY";
        }
        String stringStorage = PushUtil.getCachedString(context, cacheKey);
        try {
            // A non-empty cached key returns before any request is built. A stale key therefore
            // stays in use until a failure or an explicit clear empties the slot.
            if (!stringStorage.equals("")) {
                return stringStorage;
            }
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            JsonObject asObject = JsonParser.parse(httpRequester.request(sb2, hashMap, context)).asObject();

            JsonObject asObject2 = asObject.getObject("HEADER");
            // The auth key is read from the first top-level value of the response, not from a
            // named member. This relies on that value coming before HEADER.
            JsonObject asObject3 = asObject.values().first().asObject();

            // This check, unlike most others here, does not trim the code, so "0000 " counts as a
            // failure.
            if (!asObject2.get("RESULT_CODE").asString().equals("0000")) {
                PushUtil.cacheString(context, cacheKey, "");
                throw new Exception(asObject2.get("RESULT_BODY").toString());
            }

            PushUtil.cacheString(context, cacheKey, asObject3.get("AUTHKEY").asString());
            return asObject3.get("AUTHKEY").asString().trim();

        } catch (Exception e) {
            PushUtil.cacheString(context, cacheKey, "");
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Works the same way as requestAuthKey and shares its cache slots. The one difference is that
     * an empty PSID keeps the given CUID combined with "TMP0" instead of replacing it.
     */
    public static String requestAuthKeyWithPrefix(Context context, String str, String str2, String str3, String str4) throws Exception {
        String sb2 = k_2.a(str3, "asking_authorization.ctl");
        boolean isEmpty = TextUtils.isEmpty(str2);
        String str5 = "GUEST";
        if (isEmpty) {
            // The outer catch below rewraps the exception, so callers never see the specific
            // exception type thrown here.
            str = k_2.i("TMP0", str);
        } else if (str == null || str.trim().equals("")) {
            str = "GUEST";
        }
        String cuid = !TextUtils.isEmpty(str) ? str : str5;
        HashMap hashMap = new HashMap();
        hashMap.put("CUID", cuid);
        hashMap.put("PSID", str2);
        hashMap.put("APP_ID", PushUtil.getProjectId(context));

        String cacheKey;
        if (str4.equals("GCM")) {
            cacheKey = "GCM_AUTHKEY";
        } else {
            cacheKey = "UPNS_AUTHKEY";
        }
        String stringStorage = PushUtil.getCachedString(context, cacheKey);
        try {
            if (!stringStorage.equals("")) {
                return stringStorage;
            }
            HttpRequester httpRequester = new HttpRequester(1);
            httpRequester.timeout = PushUtil.getIntStorage(10000, context, "KEY_RECEIVER_SERVER_TIMEOUT");
            JsonObject asObject = JsonParser.parse(httpRequester.request(sb2, hashMap, context)).asObject();

            JsonObject asObject2 = asObject.getObject("HEADER");
            JsonObject asObject3 = asObject.values().first().asObject();

            if (!asObject2.get("RESULT_CODE").asString().equals("0000")) {
                PushUtil.cacheString(context, cacheKey, "");
                throw new Exception(asObject2.get("RESULT_BODY").toString());
            }

            PushUtil.cacheString(context, cacheKey, asObject3.get("AUTHKEY").asString());
            return asObject3.get("AUTHKEY").asString().trim();

        } catch (Exception e) {
            PushUtil.cacheString(context, cacheKey, "");
            throw new Exception(e.getMessage());
        }
    }

    /**
     * Runs the request on the shared pool. A failure to submit is only logged, so onResult is not
     * called for it.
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
     * Receives the result map that the task produces.
     */
    public abstract void onResult(HashMap hashMap);
}

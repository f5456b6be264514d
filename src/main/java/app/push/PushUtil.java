package app.push;

import app.auth.LoginRequest;
import app.callback.TokenCallback;
import app.config.PushManager;
import app.gcm.Codec;
import app.internal.DebugLog;
import app.internal.DebugLog2;
import app.net.NetworkChecker;
import app.push.action.DelayedReconnectTask;
import app.push2.DefaultProjectId;
import app.task.PreferenceStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

import f2.i_2;
import f2.j_2;
import f2.m_2;
import f2.q_2;

import i3.g_2;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import m.client.push.library.receiver.FcmActionReceiver;
import m.client.push.library.receiver.ServiceHandleReceiver;
import m.client.push.library.receiver.UpnsActionReceiver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import q0.b_2;

import q3.l_2;
import q3.p_2;

public abstract class PushUtil {
    /**
     * Not final; cacheString recreates the map if it has been set to null.
     */
    public static HashMap memoryCache = new HashMap();
    /**
     * Receiver instances registered by dispatchToReceivers, keyed by path key.
     */
    public static final HashMap activeReceivers = new HashMap();
    /**
     * Receiver class names keyed by path key, filled with defaults in sendActionBroadcast.
     */
    public static final HashMap receiverPaths = new HashMap();
    /**
     * Lists of receiver class names keyed by action suffix, set through putReceiverList.
     */
    public static final HashMap receiverClassLists = new HashMap();
    /**
     * Receivers registered by dispatchLocalBroadcast, keyed by action suffix.
     */
    public static final HashMap registeredReceivers = new HashMap();

    public static void saveBroadcastFcm(Context context, boolean z) {
        DebugLog.info("setBroadcastFcm : " + z);
        putBooleanStorage(context, "KEY_BROADCAST_FCM", z);
    }

    public static void recordFcmSeqno(Context context, String str) {
        if (context == null) {
            return;
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("id", str);
            jSONObject.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String stringStorage = getStringStorage(context, "KEY_FCM_SEQNOS", "");
            DebugLog2.log("get fcm seqnos ", stringStorage);
            JSONArray jSONArray = TextUtils.isEmpty(stringStorage) ? new JSONArray() : new JSONArray(stringStorage);
            JSONArray jSONArray2 = new JSONArray();
            // The new entry is placed first, so index 0 is always the most recent seqno and any
            // older copy of it is removed by the loop below.
            jSONArray2.put(jSONObject);
            // keep other seqnos that are younger than 24 hours
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                long optLong = jSONObject2.optLong("time");
                String optString = jSONObject2.optString("id");
                // The age is truncated to whole hours by integer division. An entry 23h59m old
                // counts as 23 and is kept; one 24h0m old counts as 24 and is dropped. Entries
                // with an empty id, or the same id as the new one, are also dropped, so each id
                // appears at most once.
                if (((int) ((System.currentTimeMillis() - optLong) / 3600000L)) < 24 && !TextUtils.isEmpty(optString) && !optString.equals(str)) {
                    jSONArray2.put(jSONObject2);
                }
            }
            DebugLog2.log("fcm seqnos", jSONArray2.toString());
            putStringStorage(context, "KEY_FCM_SEQNOS", jSONArray2.toString());
        } catch (Exception e2) {
            DebugLog.exception(e2);
        }
    }

    public static void putIntStorage(int i, Context context, String str) {
        // KEY_IS_ENCRYPTION lives in USER_PUSH_CONFIG and defaults to true. Only an explicit false
        // routes storage to the plain user file. Every put and get must apply the same test, or
        // values land in a file the reader never checks.
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserInt(i, context, str);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4).edit();
            edit.putInt(str, i);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void putLongStorage(long j, Context context, String str) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserLong(j, context, str);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4).edit();
            edit.putLong(str, j);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void saveRefreshTokenRegist(Context context, boolean z) {
        DebugLog.info("refresh token : " + z);
        putBooleanStorage(context, "KEY_REFRESH_TOKEN_REGIST", z);
    }

    public static void putStringStorage(Context context, String str, String str2) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserString(context, str, str2);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4).edit();
            // With KEY_IS_SECURITY on (the default), both key and value go through the codec. If
            // encryption throws partway, whatever was already converted is written: an encrypted
            // key can end up holding a plain value. Readers use the same flag, so it must not
            // change between a write and its read.
            if (!getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
                edit.putString(str, str2);
            } else {
                String str3 = str;
                Codec.getInstance(context);
                try {
                    str3 = Codec.encrypt(str);
                    str2 = Codec.encrypt(str2);
                } catch (Exception e) {
                    DebugLog2.log("setStringToStorage", "setStringToStorage packge:  - key: " + str3 + " - value: " + str2);
                }
                edit.putString(str3, str2);
            }
            edit.commit();
        } catch (Exception e2) {
            DebugLog.exception(e2);
        }
    }

    public static void putUserBoolean(Context context, String str, boolean z) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).edit();
            edit.putBoolean(str, z);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void putUserInt(int i, Context context, String str) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).edit();
            edit.putInt(str, i);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void putUserLong(long j, Context context, String str) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).edit();
            edit.putLong(str, j);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void putUserString(Context context, String str, String str2) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).edit();
            edit.putString(str, str2);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * This only writes to the in-memory map, so values are lost with the process. Keys are
     * encrypted the same way as in storage, and getCachedString relies on that to find them.
     */
    public static void cacheString(Context context, String str, String str2) {
        if (context == null) {
            return;
        }
        String str3 = str;
        if (getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
            Codec.getInstance(context);
            try {
                str3 = Codec.encrypt(str);
                str2 = Codec.encrypt(str2);
            } catch (Exception e) {
                DebugLog2.log("setStringToStorage", "setStringToStorage packge:  - key: " + str3 + " - value: " + str2);
            }
        }
        if (memoryCache == null) {
            memoryCache = new HashMap();
        }
        memoryCache.put(str3, str2);
    }

    public static void showTokenFailureToast(Context context) {
        if (context == null) {
            return;
        }
        if (getBooleanStorage(context, "KEY_IS_TOKEN_ACQUIRE_INFO", false)) {
            try {
                // Looper.prepare throws on a thread that already has a looper, such as the main
                // thread; the catch then skips the toast. On a fresh thread, Looper.loop blocks
                // that thread until its looper quits.
                Looper.prepare();
                Toast.makeText(context, "Failed to acquire fcm token", 0).show();
                Looper.loop();
            } catch (Exception e) {
                DebugLog.exception(e);
            }
        }
    }

    /**
     * Returns false only when the checker reports no connection. That case also broadcasts
     * RESULT_CODE 600 on ACTION_COMPLETED. If the check itself throws, true is returned so callers
     * carry on.
     */
    public static boolean checkNetwork(Context context) {
        try {
            NetworkChecker networkChecker = new NetworkChecker(context);
            if (networkChecker.isConnected(context)) {
                return true;
            }
            DebugLog2.log("checkNetwork", "Network Error: Not connected.");
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("RESULT_CODE", "600");
                jSONObject.put("RESULT_MSG", "\"Network Error : Not Connected\"");
                Intent intent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
                intent.putExtra("BUNDLE", ".NETWORK_CHECK");
                intent.putExtra("RESULT", jSONObject.toString());
                PushManager.getInstance();
                intent.putExtra("API_TYPE", PushManager.getPushConfig(context).pushType);
                sendActionBroadcast(context, intent);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e2) {
            DebugLog.exception(e2);
            return true;
        }
    }

    public static String createDeviceUuid(Context context) {
        if (context == null) {
            return "";
        }

        // A name-based UUID of ANDROID_ID, so the same device id always yields the same string.
        String deviceUuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8)).toString();
        DebugLog.info("createMobileDeviceUUID: " + deviceUuid);
        return deviceUuid;
    }

    public static String getProjectId(Context context) {
        // Lookup order: PACKAGE_NAME_REPLACE, then the cached PACKAGE_NAME, then DefaultProjectId,
        // then the asset manifest. The first non-empty value wins.
        String stringOrEmpty = getStringOrEmpty(context, "PACKAGE_NAME_REPLACE");
        if (TextUtils.isEmpty(stringOrEmpty)) {
            stringOrEmpty = getStringOrEmpty(context, "PACKAGE_NAME");
            if (TextUtils.isEmpty(stringOrEmpty)) {
                stringOrEmpty = DefaultProjectId.read(context);
                if (TextUtils.isEmpty(stringOrEmpty)) {
                    // fall back to the project-id / app-id entries of the bundled manifest
                    String str = "res/Manifest.xml";
                    stringOrEmpty = "";
                    InputStream inputStream = null;
                    try {
                        try {
                            // The manifest asset path can be overridden with KEY_MANIFEST_FILE in
                            // the user file; an empty override keeps res/Manifest.xml.
                            String userString = getUserString(context, "KEY_MANIFEST_FILE", "res/Manifest.xml");
                            if (!TextUtils.isEmpty(userString)) {
                                str = userString;
                            }
                            inputStream = context.getAssets().open(str);
                            DocumentBuilder newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                            Document parse = newDocumentBuilder.parse(new InputSource(inputStream));
                            parse.getDocumentElement().normalize();
                            try {
                                NodeList elementsByTagName = parse.getElementsByTagName("project-id");
                                if (elementsByTagName != null && elementsByTagName.item(0) != null) {
                                    // Only the text of the first child of the first project-id
                                    // element is used. A missing child throws, is logged, and
                                    // schedules a DelayedReconnectTask with code 3 after 100 ms on
                                    // the main looper.
                                    stringOrEmpty = elementsByTagName.item(0).getChildNodes().item(0).getNodeValue();
                                    DebugLog.info("project id : " + elementsByTagName);
                                }
                            } catch (Exception e) {
                                DebugLog.error("project number is empty");
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(context, 3), 100L);
                            }
                            // app-id is consulted only when project-id gave nothing. Its failure
                            // schedules the same task with code 4.
                            if (TextUtils.isEmpty(stringOrEmpty)) {
                                try {
                                    NodeList elementsByTagName2 = parse.getElementsByTagName("app-id");
                                    if (elementsByTagName2 != null && elementsByTagName2.item(0) != null) {
                                        stringOrEmpty = elementsByTagName2.item(0).getChildNodes().item(0).getNodeValue();
                                        DebugLog.info("app id : " + elementsByTagName2);
                                    }
                                } catch (Exception e2) {
                                    DebugLog.error("app-id is empty");
                                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(context, 4), 100L);
                                }
                            }
                        } catch (ParserConfigurationException | IOException | SAXException e3) {
                            e3.printStackTrace();
                        }
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e5) {
                                e5.printStackTrace();
                            }
                        }
                        throw th;
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                // The derived id is saved under PACKAGE_NAME even when empty. An empty save means
                // the next call searches again.
                putStringStorage(context, "PACKAGE_NAME", stringOrEmpty);
            }
        }
        return stringOrEmpty;
    }

    /**
     * Returns "UNKNOWN" only when the package cannot be found.
     */
    public static String getAppVersionName(Context context) {
        String str = "UNKNOWN";
        try {
            str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return str;
    }

    public static boolean getBooleanStorage(Context context, String str, boolean z) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            return getUserBoolean(context, str, z);
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4);
            // Reads check PUSH_CONFIG_40 first and fall back to the older PUSH_CONFIG file. Writes
            // only ever go to PUSH_CONFIG_40, so once a key is written there the old file's value
            // is shadowed.
            if (sharedPreferences.contains(str)) {
                return sharedPreferences.getBoolean(str, z);
            }
            return getConfigPrefs(context).getBoolean(str, z);
        } catch (Exception e) {
            DebugLog.exception(e);
            return z;
        }
    }

    public static String getCuid(Context context, String str, String str2) {
        PushManager.getInstance();
        LoginRequest pushConfig = PushManager.getPushConfig(context);
        // GCM/FCM callers on an "ALL" user whose account type is not "user" always get "GUEST".
        // str2 must be non-null.
        if (pushConfig.propertyPushType.equals("ALL") && !pushConfig.policy.equals("user") && (str2.equals("GCM") || str2.equals("FCM"))) {
            return "GUEST";
        }
        return getStringStorage(context, "CUID", str);
    }

    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String stringStorage = getStringStorage(context, "KEY_IS_FOR_KIDS", "false");
        // The kids flag is stored as a string and parsed case-insensitively after trimming. In
        // that mode the id is recomputed on every call and never written to DEVICE_ID.
        if ((!TextUtils.isEmpty(stringStorage) && Boolean.parseBoolean(stringStorage.toLowerCase().trim()))) {
            String deviceUuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8)).toString();
            DebugLog.info("createMobileDeviceUUID: " + deviceUuid);
            return deviceUuid;
        }
        PushManager.getInstance();
        String str = PushManager.getPushConfig(context).deviceType;
        String stringOrEmpty = getStringOrEmpty(context, "DEVICE_ID");
        // A stored DEVICE_ID is reused as is. Otherwise it is derived from the platform value and
        // saved. "mobile_old" stores the raw ANDROID_ID, "stb" stores null, and every other
        // platform stores the name UUID.
        if (TextUtils.isEmpty(stringOrEmpty)) {
            if (str.equals("mobile")) {
                if (Build.VERSION.SDK_INT >= 28) {
                    UUID nameUUIDFromBytes = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8));
                    stringOrEmpty = nameUUIDFromBytes.toString();
                } else {
                    stringOrEmpty = createDeviceUuid(context);
                }
            } else if (str.equals("mobile_old")) {
                stringOrEmpty = Settings.Secure.getString(context.getContentResolver(), "android_id");
                DebugLog.info("createMobileDeviceUUID_OLD: " + stringOrEmpty);
            } else if (str.equals("stb")) {
                DebugLog2.log("mStbDeviceId", "getStbDeviceId: null");
                stringOrEmpty = null;
            } else if (Build.VERSION.SDK_INT >= 28) {
                UUID nameUUIDFromBytes2 = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8));
                stringOrEmpty = nameUUIDFromBytes2.toString();
            } else {
                stringOrEmpty = createDeviceUuid(context);
            }
            putStringStorage(context, "DEVICE_ID", stringOrEmpty);
        }
        DebugLog.info("getDeviceId: " + stringOrEmpty);
        return stringOrEmpty;
    }

    public static void fetchFcmToken(TokenCallback callback) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            j3.a instanceId = messaging.b;
            q_2 task;
            if (instanceId != null) {
                task = ((g_2) instanceId).b();
            } else {
                i_2 taskSource = new i_2();
                messaging.g.execute(new l_2(messaging, taskSource, 0));
                task = taskSource.a;
            }
            // hand the token result to the callback once the task completes
            task.b.m(new m_2(j_2.a, new PreferenceStore(2, callback)));
            task.r();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure before the task is wired reports an empty token to the callback.
            callback.onToken("");
        }
    }

    public static int getIntStorage(int i, Context context, String str) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            try {
                return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).getInt(str, i);
            } catch (Exception e) {
                DebugLog.exception(e);
                return i;
            }
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4);
            if (sharedPreferences.contains(str)) {
                return sharedPreferences.getInt(str, i);
            }
            return getConfigPrefs(context).getInt(str, i);
        } catch (Exception e2) {
            DebugLog.exception(e2);
            return i;
        }
    }

    /**
     * Returns "" for a null object, a missing key, or a value that cannot be read as a string.
     */
    public static String getJsonString(JSONObject jSONObject, String str) {
        if (jSONObject != null && jSONObject.has(str)) {
            try {
                return jSONObject.getString(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static long getLongStorage(long j, Context context, String str) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            try {
                return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).getLong(str, j);
            } catch (Exception e) {
                DebugLog.exception(e);
                return j;
            }
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4);
            if (sharedPreferences.contains(str)) {
                return sharedPreferences.getLong(str, j);
            }
            return getConfigPrefs(context).getLong(str, j);
        } catch (Exception e2) {
            DebugLog.exception(e2);
            return j;
        }
    }

    /**
     * Returns null for a null context; callers that chain a get on it would then throw into their
     * own catch.
     */
    public static SharedPreferences getConfigPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG", 4);
    }

    public static String getStringOrEmpty(Context context, String str) {
        try {
            // KEY_DUMY reads as "" only when USE_DUMY is explicitly false; with a null context the
            // check is skipped.
            if (!TextUtils.isEmpty(str) && str.equals("KEY_DUMY")) {
                boolean z = false;
                if (context != null) {
                    z = !getBooleanStorage(context, "USE_DUMY", true);
                }
                if (z) {
                    return "";
                }
            }
            return getStringStorage(context, str, "");
        } catch (Exception e) {
            DebugLog.exception(e);
            return "";
        }
    }

    public static String getStringStorage(Context context, String str, String str2) {
        if (context == null) {
            return str2;
        }
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            return getUserString(context, str, str2);
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4);
            if (!getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
                return sharedPreferences.contains(str) ? sharedPreferences.getString(str, str2) : getConfigPrefs(context).getString(str, str2);
            }
            // keys and values are stored encrypted; fall back to the plain key if that fails
            try {
                Codec.getInstance(context);
                String str3 = Codec.encrypt(str);
                // Keys and values are stored encrypted here, so the key is encrypted before lookup
                // and the stored value is decrypted. If the codec throws, the read is retried with
                // the plain key and the raw value, which lets entries written while the security
                // flag was off still be found.
                return Codec.decrypt(sharedPreferences.contains(str3) ? sharedPreferences.getString(str3, str2) : getConfigPrefs(context).getString(str3, str2));
            } catch (Exception e) {
                DebugLog2.log("getStringFromStorage", "getStringFromStorage packge: " + context.getPackageName() + " - key: " + str + " - value: " + str2);
                return sharedPreferences.contains(str) ? sharedPreferences.getString(str, str2) : getConfigPrefs(context).getString(str, str2);
            }
        } catch (Exception e2) {
            DebugLog.exception(e2);
            return str2;
        }
    }

    /**
     * Unlike getJsonString, a null object is not accepted here.
     */
    public static String getJsonStringSafe(JSONObject jSONObject, String str) {
        try {
            return jSONObject.has(str) ? jSONObject.getString(str) : "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean getUserBoolean(Context context, String str, boolean z) {
        try {
            return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).getBoolean(str, z);
        } catch (Exception e) {
            DebugLog.exception(e);
            return z;
        }
    }

    public static String getUserString(Context context, String str, String str2) {
        try {
            return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", 4).getString(str, str2);
        } catch (Exception e) {
            DebugLog.exception(e);
            return str2;
        }
    }

    public static String getCachedString(Context context, String str) {
        if (context == null) {
            return "";
        }
        if (getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
            String str2 = "";
            Codec.getInstance(context);
            try {
                str = Codec.encrypt(str);
                // Under security, the lookup key must be encrypted just as cacheString did. A miss
                // or a codec error yields "".
                if (memoryCache != null && memoryCache.containsKey(str)) {
                    str2 = Codec.decrypt((String) memoryCache.get(str));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str2;
        } else if (memoryCache == null || !memoryCache.containsKey(str)) {
            return "";
        } else {
            String cached = (String) memoryCache.get(str);
            return cached != null ? cached : "";
        }
    }

    public static boolean isMorpheusPush(p_2 message) {
        String str = (String) ((G.l_2) message.c()).getOrDefault("message", null);
        try {
            // A plain substring test: either DOZ_DUMMY, or both "appid" and "seqno" somewhere in
            // the message payload.
            if ((!TextUtils.isEmpty(str)) && (str.contains("DOZ_DUMMY") || (str.contains("appid") && str.contains("seqno")))) {
                DebugLog.info("morpheus push : true");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isSeqnoProcessed(Context context, String str) {
        if (context == null) {
            return false;
        }
        // Empty and "0" seqnos are never treated as processed. Age is not checked here; old
        // entries are pruned only when recordFcmSeqno writes.
        if (!TextUtils.isEmpty(str) && !str.equals("0")) {
            String stringStorage = getStringStorage(context, "KEY_FCM_SEQNOS", "");
            try {
                if (TextUtils.isEmpty(stringStorage)) {
                    return false;
                }
                JSONArray jSONArray = new JSONArray(stringStorage);
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null && str.equals(optJSONObject.optString("id"))) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                DebugLog.exception(e);
                return false;
            }
        }
        return false;
    }

    public static boolean isUpnsType(String str) {
        // str must be non-null.
        return str.equals("UPNS") || str.equals("UPNC");
    }

    public static void putReceiverList(String str, ArrayList arrayList) {
        receiverClassLists.put(str, arrayList);
    }

    /**
     * Returns true only when the intent was handed to at least one registered local receiver. The
     * LOCAL_BROADCAST extra marks intents delivered this way.
     */
    public static boolean dispatchLocalBroadcast(Context context, String str, Intent intent) {
        if (context == null) {
            return false;
        }
        try {
            app.helper.PushManager.getInstance().init(context);
            ArrayList arrayList = (ArrayList) receiverClassLists.get(str);
            HashMap hashMap = registeredReceivers;
            List list = (List) hashMap.get(str);
            if (list == null) {
                list = new ArrayList();
            }
            DebugLog.debug("localpath : " + arrayList);
            DebugLog.debug("action : ".concat(str));
            // Receivers are built only once per action. When none are cached yet, each class name
            // listed through putReceiverList is instantiated, registered for package name plus
            // action, and recorded. If no class list exists for the action, the iteration throws
            // and the catch below returns false.
            if (list.size() <= 0) {
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    String str2 = (String) it.next();
                    try {
                        BroadcastReceiver broadcastReceiver = (BroadcastReceiver) Class.forName(str2).newInstance();
                        if (!list.contains(broadcastReceiver)) {
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(context.getPackageName() + str);
                            b_2.a(context).b(broadcastReceiver, intentFilter);
                            DebugLog.info(broadcastReceiver.getClass().getName());
                            list.add(broadcastReceiver);
                            hashMap.put(str, list);
                        }
                    } catch (ClassNotFoundException e) {
                        DebugLog.error("wrong localpath & fail : " + str2);
                    }
                }
            }
            if (list.size() <= 0) {
                // When no local receiver exists, ACTION_COMPLETED returns false without
                // broadcasting. sendActionBroadcast calls this method for that action, so falling
                // back to it here would loop. sendActionBroadcast then delivers the intent itself.
                if (str.contains(".ACTION_COMPLETED")) {
                    return false;
                }
                sendActionBroadcast(context, intent);
                return false;
            }
            DebugLog.info("send localbroadcast data");
            intent.putExtra("LOCAL_BROADCAST", "TRUE");
            b_2.a(context).c(intent);
            return true;
        } catch (Exception e2) {
            DebugLog.exception(e2);
            return false;
        }
    }

    public static void dispatchToReceivers(Context context, Intent intent, String str, String[] strArr) {
        try {
            app.helper.PushManager.getInstance().init(context);
            String receiverPath = (String) receiverPaths.get(str);
            DebugLog.debug(str + " path: " + receiverPath);
            intent.putExtra("LOCAL_BROADCAST", "TRUE");
            // The class list is looked up by the first action in strArr, not by the path key.
            // Registration happens at most once per path key, tracked in activeReceivers.
            ArrayList<String> arrayList = (ArrayList) receiverClassLists.get(strArr[0]);
            HashMap hashMap = activeReceivers;
            if (arrayList != null && arrayList.size() > 0) {
                boolean registered = hashMap.containsKey(str);
                for (String str2 : arrayList) {
                    BroadcastReceiver broadcastReceiver = (BroadcastReceiver) Class.forName(str2).newInstance();
                    IntentFilter intentFilter = new IntentFilter();
                    for (String action : strArr) {
                        intentFilter.addAction(context.getPackageName() + action);
                    }
                    if (!registered) {
                        b_2.a(context).b(broadcastReceiver, intentFilter);
                        hashMap.put(str, broadcastReceiver);
                    }
                    DebugLog.debug(broadcastReceiver.getClass().getName());
                }
                b_2.a(context).c(intent);
            } else if (hashMap.containsKey(str)) {
                b_2.a(context).c(intent);
            } else {
                if (!TextUtils.isEmpty(receiverPath)) {
                    if (((BroadcastReceiver) hashMap.get(str)) == null) {
                        BroadcastReceiver broadcastReceiver2 = (BroadcastReceiver) Class.forName(receiverPath).newInstance();
                        IntentFilter intentFilter2 = new IntentFilter();
                        for (String action : strArr) {
                            intentFilter2.addAction(context.getPackageName() + action);
                        }
                        b_2.a(context).b(broadcastReceiver2, intentFilter2);
                        DebugLog.debug(broadcastReceiver2.getClass().getName());
                        hashMap.put(str, broadcastReceiver2);
                    }
                    b_2.a(context).c(intent);
                }
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void sendActionBroadcast(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        try {
            String string = intent.getExtras().getString("BUNDLE");
            DebugLog.verbose("action : [" + intent.getAction() + "] bundle [" + string + "]event type [" + intent.getExtras().getString("API_TYPE") + "]");
        } catch (Exception e) {
        }
        PushManager.getInstance();
        LoginRequest pushConfig = PushManager.getPushConfig(context);

        boolean z = false;
        // GCM/FCM sessions only need the FCM receiver. Other session types get all three defaults.
        // A path is only filled when absent, so a value put earlier is never overwritten.
        if (pushConfig.pushType.equals("GCM") || pushConfig.pushType.equals("FCM")) {
            z = true;
        }

        HashMap hashMap = receiverPaths;
        if (z) {
            String[] strArr = {"fcm-action-receiver-path"};
            String[] strArr2 = {
                    FcmActionReceiver.class.getCanonicalName()
            };

            String str = strArr[0];
            if (!hashMap.containsKey(str)) {
                hashMap.put(str, strArr2[0]);
                DebugLog.debug(strArr2[0]);
            }
        } else {
            String[] strArr = {"service-handler-path", "fcm-action-receiver-path", "upns-action-receiver-path"};
            String[] strArr2 = {
                    ServiceHandleReceiver.class.getCanonicalName(),
                    FcmActionReceiver.class.getCanonicalName(),
                    UpnsActionReceiver.class.getCanonicalName()
            };

            for (int i = 0; i < 3; i++) {
                String str2 = strArr[i];
                if (!hashMap.containsKey(str2)) {
                    hashMap.put(str2, strArr2[i]);
                    DebugLog.debug(strArr2[i]);
                }
            }
        }

        try {
            // Routing is by substring of the action, tested in this order, so an action containing
            // both ".ACTION_UPNS" and ".ACTION_GCM" goes to the UPNS path.
            if (intent.getAction().contains(".ACTION_UPNS")) {
                dispatchToReceivers(context, intent, "upns-action-receiver-path", new String[]{".ACTION_UPNS"});
            } else if (intent.getAction().contains(".ACTION_GCM")) {
                dispatchToReceivers(context, intent, "fcm-action-receiver-path", new String[]{".ACTION_GCM"});
            } else if (intent.getAction().contains(".ACTION_COMPLETED")) {
                // ACTION_COMPLETED always goes out as an app broadcast. It is ordered and
                // permission-guarded when autoLogin is set, plain otherwise. It is also sent
                // locally once more if no local receiver took it.
                boolean dispatchLocalBroadcast = dispatchLocalBroadcast(context, ".ACTION_COMPLETED", intent);
                if (pushConfig.useReceivePermission) {
                    context.sendOrderedBroadcast(intent, context.getPackageName() + ".permission.MPUSH_PERMISSION");
                } else {
                    context.sendBroadcast(intent);
                }
                if (!dispatchLocalBroadcast) {
                    b_2.a(context).c(intent);
                }
            } else {
                String str3 = (String) hashMap.get("service-handler-path");
                if (!TextUtils.isEmpty(str3)) {
                    dispatchToReceivers(context, intent, "service-handler-path", new String[]{".START_PUSHSERVICE", ".STOP_PUSHSERVICE", ".STOP_PUSHSERVICE"});
                }
            }
        } catch (Exception e2) {

            // Any failure during routing falls back to the same app-wide broadcast, so the intent
            // is still delivered in some form.
            if (pushConfig.useReceivePermission) {
                try {
                    context.sendOrderedBroadcast(intent, context.getPackageName() + ".permission.MPUSH_PERMISSION");
                } catch (Exception ex) {
                    DebugLog.exception(ex);
                }
            } else {
                try {
                    context.sendBroadcast(intent);
                } catch (Exception ex) {
                    DebugLog.exception(ex);
                }
            }

        }
    }


    public static void putBooleanStorage(Context context, String str, boolean z) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserBoolean(context, str, z);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", 4).edit();
            edit.putBoolean(str, z);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }
}

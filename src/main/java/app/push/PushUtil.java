/*
 * Static helpers for a push-messaging client: persisted settings, device and project identifiers,
 * FCM token and message checks, and routing of push intents to broadcast receivers. Every typed
 * read and write first checks the KEY_IS_ENCRYPTION flag in the ".USER_PUSH_CONFIG" preferences
 * (default true). When the flag is true they use ".PUSH_CONFIG_40", with reads falling back to
 * ".PUSH_CONFIG". When it is false they use the user file directly. String keys and values are
 * also passed through Codec when KEY_IS_SECURITY is true. sendActionBroadcast is the routing entry
 * point: it fills receiverPaths before calling dispatchToReceivers or dispatchLocalBroadcast,
 * which share the static receiver maps below.
 */
package app.push;

import app.auth.LoginRequest;
import app.callback.TokenCallback;
import app.config.PushManager;
import app.gcm.Codec;
import app.internal.DebugLog;
import app.internal.PushLog;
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

import com.google.android.gms.tasks.ListenerEntry;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.iid.InstanceIdTokenStore;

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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import fetch.TokenFetchTask;
import com.google.firebase.messaging.RemoteMessageBase;

/**
 * Holds only static members and keeps its maps for the whole process, so receiver registrations
 * persist across calls.
 */
public abstract class PushUtil {
    /**
     * Process-local store written by cacheString and read by getCachedString; nothing here
     * persists it. Keys and values are encoded when KEY_IS_SECURITY is true, so both calls must
     * see the same setting to find an entry.
     */
    public static HashMap memoryCache = new HashMap();
    /**
     * Maps a path key to the receiver instance registered for it by dispatchToReceivers; the
     * presence of a key means registration has already happened for that path.
     */
    public static final HashMap activeReceivers = new HashMap();
    /**
     * Maps a path key to a receiver class name. sendActionBroadcast adds entries only when the key
     * is absent, so the first value put for a key wins.
     */
    public static final HashMap receiverPaths = new HashMap();
    /**
     * Maps an action suffix such as ".ACTION_COMPLETED" or ".ACTION_UPNS" to a list of receiver
     * class names supplied through putReceiverList.
     */
    public static final HashMap receiverClassLists = new HashMap();
    /**
     * Maps an action suffix to the receivers that dispatchLocalBroadcast registered for it, so
     * they are created only on the first call that finds none.
     */
    public static final HashMap registeredReceivers = new HashMap();

    /**
     * Goes through putBooleanStorage, so the target file follows the KEY_IS_ENCRYPTION flag.
     */
    public static void saveBroadcastFcm(Context context, boolean enabled) {
        DebugLog.info("setBroadcastFcm : " + enabled);
        putBooleanStorage(context, "KEY_BROADCAST_FCM", enabled);
    }

    /**
     * Keeps a JSON array of {id, time} entries under KEY_FCM_SEQNOS, which isSeqnoProcessed reads
     * to detect repeated messages.
     */
    public static void recordFcmSeqno(Context context, String seqno) {
        if (context == null) {
            return;
        }
        JSONObject entry = new JSONObject();
        // A JSONException here is only printed, and the entry is still stored in whatever state it
        // reached.
        try {
            entry.put("id", seqno);
            entry.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String stored = getStringStorage(context, "KEY_FCM_SEQNOS", "");
            PushLog.log("get fcm seqnos ", stored);
            // An empty stored value starts a new list; a malformed one throws and is caught below,
            // so nothing is written.
            JSONArray seqnos = TextUtils.isEmpty(stored) ? new JSONArray() : new JSONArray(stored);
            JSONArray kept = new JSONArray();
            // The new entry goes first, so the list is ordered newest first.
            kept.put(entry);
            // keep other seqnos that are younger than 24 hours
            for (int i = 0; i < seqnos.length(); i++) {
                JSONObject old = seqnos.getJSONObject(i);
                long time = old.optLong("time");
                String id = old.optString("id");
                // Age is counted in whole hours by truncating division: an entry 23 h 59 min old
                // gives 23 and is kept, while one 24 h old gives 24 and is dropped. Entries with
                // an empty id are also skipped, as is any entry with this seqno, so the id appears
                // once.
                if (((int) ((System.currentTimeMillis() - time) / 3600000L)) < 24 && !TextUtils.isEmpty(id) && !id.equals(seqno)) {
                    kept.put(old);
                }
            }
            PushLog.log("fcm seqnos", kept.toString());
            // The whole array is rewritten, so dropped entries are gone for good.
            putStringStorage(context, "KEY_FCM_SEQNOS", kept.toString());
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Integers are never encoded, only placed in a file. An absent KEY_IS_ENCRYPTION counts as
     * true.
     */
    public static void putIntStorage(int value, Context context, String key) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserInt(value, context, key);
            return;
        }
        try {
            // commit() writes synchronously, so a read right after this call sees the value.
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            edit.putInt(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Same file choice as putIntStorage; longs are never encoded.
     */
    public static void putLongStorage(long value, Context context, String key) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserLong(value, context, key);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            edit.putLong(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    public static void saveRefreshTokenRegist(Context context, boolean enabled) {
        DebugLog.info("refresh token : " + enabled);
        putBooleanStorage(context, "KEY_REFRESH_TOKEN_REGIST", enabled);
    }

    /**
     * With KEY_IS_SECURITY true (its default), both the key and the value are stored encoded. If
     * Codec throws, whatever was converted before the failure is stored: a plain key and value if
     * the key step failed, or an encoded key with a plain value if the value step failed.
     */
    public static void putStringStorage(Context context, String key, String value) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserString(context, key, value);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            // The security flag is itself a boolean, so it is read without encoding through
            // getBooleanStorage.
            if (!getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
                edit.putString(key, value);
            } else {
                String storedKey = key;
                // The instance is obtained before the static encrypt calls are made.
                Codec.getInstance(context);
                try {
                    storedKey = Codec.encrypt(key);
                    value = Codec.encrypt(value);
                } catch (Exception e) {
                    PushLog.log("setStringToStorage", "setStringToStorage packge:  - key: " + storedKey + " - value: " + value);
                }
                edit.putString(storedKey, value);
            }
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * The ".USER_PUSH_CONFIG" file holds the KEY_IS_ENCRYPTION flag itself and, when that flag is
     * false, every value stored through the typed helpers.
     */
    public static void putUserBoolean(Context context, String key, boolean value) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            edit.putBoolean(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Direct write to the user file; it is used by putIntStorage when encryption storage is off.
     */
    public static void putUserInt(int value, Context context, String key) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            edit.putInt(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Direct write to the user file; it is used by putLongStorage when encryption storage is off.
     */
    public static void putUserLong(long value, Context context, String key) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            edit.putLong(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Direct write to the user file with no encoding, even when KEY_IS_SECURITY is true.
     */
    public static void putUserString(Context context, String key, String value) {
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).edit();
            edit.putString(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }

    /**
     * Encodes exactly as putStringStorage does, but keeps the result in memoryCache instead of
     * preferences. On a Codec failure the key and value are left in whatever state they reached.
     */
    public static void cacheString(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        String storedKey = key;
        if (getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
            Codec.getInstance(context);
            try {
                storedKey = Codec.encrypt(key);
                value = Codec.encrypt(value);
            } catch (Exception e) {
                PushLog.log("setStringToStorage", "setStringToStorage packge:  - key: " + storedKey + " - value: " + value);
            }
        }
        // memoryCache is public and not final, so it is recreated if it has been set to null.
        if (memoryCache == null) {
            memoryCache = new HashMap();
        }
        memoryCache.put(storedKey, value);
    }

    /**
     * Does nothing unless KEY_IS_TOKEN_ACQUIRE_INFO is true; its default is false.
     */
    public static void showTokenFailureToast(Context context) {
        if (context == null) {
            return;
        }
        if (getBooleanStorage(context, "KEY_IS_TOKEN_ACQUIRE_INFO", false)) {
            try {
                // prepare() and loop() give the calling thread a message loop for the Toast.
                // loop() does not return until that looper quits.
                Looper.prepare();
                Toast.makeText(context, "Failed to acquire fcm token", Toast.LENGTH_SHORT).show();
                Looper.loop();
            } catch (Exception e) {
                DebugLog.exception(e);
            }
        }
    }

    /**
     * Returns true when connected. Otherwise it broadcasts a failure result and returns false. An
     * exception outside the JSON step returns true, so callers go ahead as if connected.
     */
    public static boolean checkNetwork(Context context) {
        try {
            NetworkChecker networkChecker = new NetworkChecker(context);
            if (networkChecker.isConnected(context)) {
                return true;
            }
            PushLog.log("checkNetwork", "Network Error: Not connected.");
            JSONObject result = new JSONObject();
            try {
                // The result code is 600 and BUNDLE is ".NETWORK_CHECK". The message text includes
                // literal double quotes.
                result.put("RESULT_CODE", "600");
                result.put("RESULT_MSG", "\"Network Error : Not Connected\"");
                Intent intent = new Intent(context.getPackageName() + ".ACTION_COMPLETED");
                intent.putExtra("BUNDLE", ".NETWORK_CHECK");
                intent.putExtra("RESULT", result.toString());
                PushManager.getInstance();
                intent.putExtra("API_TYPE", PushManager.getPushConfig(context).pushType);
                // The action ends in ".ACTION_COMPLETED", so sendActionBroadcast hands it to local
                // receivers and to the app-wide broadcast.
                sendActionBroadcast(context, intent);
                return false;
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e) {
            DebugLog.exception(e);
            return true;
        }
    }

    /**
     * java.util.UUID.nameUUIDFromBytes builds a version-3 name-based UUID, so the same ANDROID_ID
     * always gives the same id.
     */
    public static String createDeviceUuid(Context context) {
        if (context == null) {
            return "";
        }

        String deviceUuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8)).toString();
        DebugLog.info("createMobileDeviceUUID: " + deviceUuid);
        return deviceUuid;
    }

    /**
     * Looks in PACKAGE_NAME_REPLACE, then PACKAGE_NAME, then DefaultProjectId.read, then the asset
     * manifest, stopping at the first non-empty value. Only a value reached by the last two steps
     * is written back under PACKAGE_NAME. A non-empty stored value therefore ends later calls at
     * the second step.
     */
    public static String getProjectId(Context context) {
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
                            // KEY_MANIFEST_FILE in the user file can point to another asset. A
                            // stored empty string keeps the default path.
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
                                    // Reads the text of the first project-id element. If that
                                    // element has no child node, the lookup throws, and the catch
                                    // below schedules DelayedReconnectTask with code 3 on the main
                                    // looper after 100 ms.
                                    stringOrEmpty = elementsByTagName.item(0).getChildNodes().item(0).getNodeValue();
                                    DebugLog.info("project id : " + elementsByTagName);
                                }
                            } catch (Exception e) {
                                DebugLog.error("project number is empty");
                                new Handler(Looper.getMainLooper()).postDelayed(new DelayedReconnectTask(context, 3), 100L);
                            }
                            // app-id is tried only when project-id gave nothing; its failure path
                            // schedules code 4 instead.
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
                // An empty result is stored too, so the next call runs the whole lookup again.
                putStringStorage(context, "PACKAGE_NAME", stringOrEmpty);
            }
        }
        return stringOrEmpty;
    }

    /**
     * Returns "UNKNOWN" only when the package is not found; otherwise it returns the PackageInfo
     * versionName as is.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "UNKNOWN";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * The flag is read from the user file directly, so this method does not call itself. With the
     * flag true, a key present in ".PUSH_CONFIG_40" wins; otherwise ".PUSH_CONFIG" is asked. Any
     * exception returns defaultValue.
     */
    public static boolean getBooleanStorage(Context context, String key, boolean defaultValue) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            return getUserBoolean(context, key, defaultValue);
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getBoolean(key, defaultValue);
            }
            return getConfigPrefs(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * In every other case the stored CUID is returned, decoded as getStringStorage does, or
     * defaultCuid if there is none. propertyPushType and policy must also be non-null.
     */
    public static String getCuid(Context context, String defaultCuid, String pnsId) {
        PushManager.getInstance();
        LoginRequest pushConfig = PushManager.getPushConfig(context);
        // GCM/FCM callers on an "ALL" user whose account type is not "user" always get "GUEST".
        // pnsId must be non-null.
        if (pushConfig.propertyPushType.equals("ALL") && !pushConfig.policy.equals("user") && (pnsId.equals("GCM") || pnsId.equals("FCM"))) {
            return "GUEST";
        }
        return getStringStorage(context, "CUID", defaultCuid);
    }

    /**
     * A "for kids" setting makes it return a freshly computed id each time without storing it.
     * Otherwise a stored DEVICE_ID is reused. If none is stored, one is derived from deviceType
     * and saved.
     */
    public static String getDeviceId(Context context) {
        if (context == null) {
            return "";
        }
        String forKids = getStringStorage(context, "KEY_IS_FOR_KIDS", "false");
        // The stored text is trimmed and lowercased, so " TRUE " counts as true; any other text
        // counts as false.
        if ((!TextUtils.isEmpty(forKids) && Boolean.parseBoolean(forKids.toLowerCase().trim()))) {
            String deviceUuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8)).toString();
            DebugLog.info("createMobileDeviceUUID: " + deviceUuid);
            return deviceUuid;
        }
        PushManager.getInstance();
        String platform = PushManager.getPushConfig(context).deviceType;
        String deviceId = getStringOrEmpty(context, "DEVICE_ID");
        if (TextUtils.isEmpty(deviceId)) {
            if (platform.equals("mobile")) {
                // Both branches give the same name-based UUID as createDeviceUuid, which also logs
                // it.
                if (Build.VERSION.SDK_INT >= 28) {
                    UUID uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8));
                    deviceId = uuid.toString();
                } else {
                    deviceId = createDeviceUuid(context);
                }
            } else if (platform.equals("mobile_old")) {
                // "mobile_old" stores the raw ANDROID_ID instead of a UUID.
                deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
                DebugLog.info("createMobileDeviceUUID_OLD: " + deviceId);
            } else if (platform.equals("stb")) {
                // For "stb" the id is null, and the method returns null.
                PushLog.log("mStbDeviceId", "getStbDeviceId: null");
                deviceId = null;
            } else if (Build.VERSION.SDK_INT >= 28) {
                UUID uuid = UUID.nameUUIDFromBytes(Settings.Secure.getString(context.getContentResolver(), "android_id").getBytes(StandardCharsets.UTF_8));
                deviceId = uuid.toString();
            } else {
                deviceId = createDeviceUuid(context);
            }
            putStringStorage(context, "DEVICE_ID", deviceId);
        }
        DebugLog.info("getDeviceId: " + deviceId);
        return deviceId;
    }

    /**
     * Gets a token task either from the instance-id store or by running TokenFetchTask on the
     * messaging init executor, which completes a TaskCompletionSource. The result reaches the
     * callback through a listener that runs on the main thread. If anything here throws, the
     * callback gets "" at once on the calling thread.
     */
    public static void fetchFcmToken(TokenCallback callback) {
        try {
            FirebaseMessaging messaging = FirebaseMessaging.getInstance();
            com.google.firebase.iid.internal.FirebaseInstanceIdInternal instanceId = messaging.iid;
            TaskImpl task;
            if (instanceId != null) {
                task = ((InstanceIdTokenStore) instanceId).getTokenTask();
            } else {
                TaskCompletionSource taskSource = new TaskCompletionSource();
                messaging.initExecutor.execute(new TokenFetchTask(messaging, taskSource, 0));
                task = taskSource.task;
            }
            // hand the token result to the callback once the task completes
            task.listeners.enqueue(new ListenerEntry(TaskExecutors.MAIN_THREAD, new PreferenceStore(2, callback)));
            task.notifyIfComplete();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onToken("");
        }
    }

    /**
     * Same file choice and fallback order as getBooleanStorage. A read failure in either branch
     * returns defaultValue.
     */
    public static int getIntStorage(int defaultValue, Context context, String key) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            try {
                return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).getInt(key, defaultValue);
            } catch (Exception e) {
                DebugLog.exception(e);
                return defaultValue;
            }
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getInt(key, defaultValue);
            }
            return getConfigPrefs(context).getInt(key, defaultValue);
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * Returns "" for a null object, a missing key, or a value that getString cannot return as a
     * string.
     */
    public static String getJsonString(JSONObject json, String key) {
        if (json != null && json.has(key)) {
            try {
                return json.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Same file choice and fallback order as getIntStorage, for long values.
     */
    public static long getLongStorage(long defaultValue, Context context, String key) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            try {
                return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).getLong(key, defaultValue);
            } catch (Exception e) {
                DebugLog.exception(e);
                return defaultValue;
            }
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getLong(key, defaultValue);
            }
            return getConfigPrefs(context).getLong(key, defaultValue);
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * Gives the ".PUSH_CONFIG" file that the getters use as a read fallback for keys absent from
     * ".PUSH_CONFIG_40". A null context gives null.
     */
    public static SharedPreferences getConfigPrefs(Context context) {
        if (context == null) {
            return null;
        }
        return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG", Context.MODE_MULTI_PROCESS);
    }

    /**
     * KEY_DUMY reads as "" whenever USE_DUMY is false (default true). Every other key, and
     * KEY_DUMY with the flag on, is read with a "" default. A null context skips the flag check,
     * and getStringStorage then returns "".
     */
    public static String getStringOrEmpty(Context context, String key) {
        try {
            if (!TextUtils.isEmpty(key) && key.equals("KEY_DUMY")) {
                boolean dummyOff = false;
                if (context != null) {
                    dummyOff = !getBooleanStorage(context, "USE_DUMY", true);
                }
                if (dummyOff) {
                    return "";
                }
            }
            return getStringStorage(context, key, "");
        } catch (Exception e) {
            DebugLog.exception(e);
            return "";
        }
    }

    public static String getStringStorage(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            return getUserString(context, key, defaultValue);
        }
        try {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);
            // With security off, keys are looked up as given, first in ".PUSH_CONFIG_40" and then
            // in ".PUSH_CONFIG".
            if (!getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
                return sharedPreferences.contains(key) ? sharedPreferences.getString(key, defaultValue) : getConfigPrefs(context).getString(key, defaultValue);
            }
            // keys and values are stored encrypted; fall back to the plain key if that fails
            try {
                Codec.getInstance(context);
                String encryptedKey = Codec.encrypt(key);
                // The key is encoded before lookup. When it is absent, defaultValue is also passed
                // through Codec.decrypt. If decrypt throws, the catch below returns the plain-key
                // lookup instead.
                return Codec.decrypt(sharedPreferences.contains(encryptedKey) ? sharedPreferences.getString(encryptedKey, defaultValue) : getConfigPrefs(context).getString(encryptedKey, defaultValue));
            } catch (Exception e) {
                PushLog.log("getStringFromStorage", "getStringFromStorage packge: " + context.getPackageName() + " - key: " + key + " - value: " + defaultValue);
                // The plain-key path also finds values that putStringStorage stored unencoded
                // after a Codec failure.
                return sharedPreferences.contains(key) ? sharedPreferences.getString(key, defaultValue) : getConfigPrefs(context).getString(key, defaultValue);
            }
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * Unlike getJsonString, json must be non-null; only JSONException is caught here.
     */
    public static String getJsonStringSafe(JSONObject json, String key) {
        try {
            return json.has(key) ? json.getString(key) : "";
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A null context or a read failure is caught and returns defaultValue.
     */
    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        try {
            return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).getBoolean(key, defaultValue);
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * Reads the user file without decoding, whatever KEY_IS_SECURITY says.
     */
    public static String getUserString(Context context, String key, String defaultValue) {
        try {
            return context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".USER_PUSH_CONFIG", Context.MODE_MULTI_PROCESS).getString(key, defaultValue);
        } catch (Exception e) {
            DebugLog.exception(e);
            return defaultValue;
        }
    }

    /**
     * Looks up the key encoded the same way as in cacheString and decodes the value found. A
     * missing entry or a Codec failure returns "".
     */
    public static String getCachedString(Context context, String key) {
        if (context == null) {
            return "";
        }
        if (getBooleanStorage(context, "KEY_IS_SECURITY", true)) {
            String value = "";
            Codec.getInstance(context);
            try {
                key = Codec.encrypt(key);
                if (memoryCache != null && memoryCache.containsKey(key)) {
                    value = Codec.decrypt((String) memoryCache.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        } else if (memoryCache == null || !memoryCache.containsKey(key)) {
            return "";
        } else {
            String cached = (String) memoryCache.get(key);
            return cached != null ? cached : "";
        }
    }

    /**
     * Checks the "message" entry of the data map by substring only. A payload containing
     * "DOZ_DUMMY", or both "appid" and "seqno" anywhere, returns true. The map must be an
     * ArrayMap; that cast sits outside the try.
     */
    public static boolean isMorpheusPush(RemoteMessageBase message) {
        String payload = (String) ((androidx.collection.ArrayMap) message.data()).getOrDefault("message", null);
        try {
            // Exceptions in the check are ignored, and the result is false.
            if ((!TextUtils.isEmpty(payload)) && (payload.contains("DOZ_DUMMY") || (payload.contains("appid") && payload.contains("seqno")))) {
                DebugLog.info("morpheus push : true");
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Empty or "0" seqnos are never reported as processed. Entries are not aged here: one older
     * than 24 h still matches until recordFcmSeqno next prunes the list.
     */
    public static boolean isSeqnoProcessed(Context context, String seqno) {
        if (context == null) {
            return false;
        }
        if (!TextUtils.isEmpty(seqno) && !seqno.equals("0")) {
            String stored = getStringStorage(context, "KEY_FCM_SEQNOS", "");
            try {
                if (TextUtils.isEmpty(stored)) {
                    return false;
                }
                JSONArray seqnos = new JSONArray(stored);
                for (int i = 0; i < seqnos.length(); i++) {
                    JSONObject entry = seqnos.optJSONObject(i);
                    if (entry != null && seqno.equals(entry.optString("id"))) {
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

    public static boolean isUpnsType(String type) {
        // type must be non-null.
        return type.equals("UPNS") || type.equals("UPNC");
    }

    /**
     * Replaces any earlier list for the action. dispatchToReceivers looks lists up by its first
     * action, for example ".ACTION_UPNS".
     */
    public static void putReceiverList(String action, ArrayList classNames) {
        receiverClassLists.put(action, classNames);
    }

    /**
     * Returns true only when at least one receiver is registered for the action and the intent has
     * been sent through LocalBroadcastManager. On the first call with none registered, each listed
     * class is built by reflection and registered for package name + action.
     */
    public static boolean dispatchLocalBroadcast(Context context, String action, Intent intent) {
        if (context == null) {
            return false;
        }
        try {
            app.helper.PushManager.getInstance().init(context);
            ArrayList classNames = (ArrayList) receiverClassLists.get(action);
            List receivers = (List) registeredReceivers.get(action);
            if (receivers == null) {
                receivers = new ArrayList();
            }
            DebugLog.debug("localpath : " + classNames);
            DebugLog.debug("action : ".concat(action));
            if (receivers.size() <= 0) {
                // If no class list was put for this action, this throws, and the catch below
                // returns false.
                Iterator iterator = classNames.iterator();
                while (iterator.hasNext()) {
                    String className = (String) iterator.next();
                    try {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(className).newInstance();
                        if (!receivers.contains(receiver)) {
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction(context.getPackageName() + action);
                            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
                            DebugLog.info(receiver.getClass().getName());
                            receivers.add(receiver);
                            registeredReceivers.put(action, receivers);
                        }
                    } catch (ClassNotFoundException e) {
                        DebugLog.error("wrong localpath & fail : " + className);
                    }
                }
            }
            if (receivers.size() <= 0) {
                // sendActionBroadcast calls this method only for ".ACTION_COMPLETED" and handles
                // that case itself. Returning here keeps the two methods from calling each other
                // in a loop.
                if (action.contains(".ACTION_COMPLETED")) {
                    return false;
                }
                sendActionBroadcast(context, intent);
                return false;
            }
            DebugLog.info("send localbroadcast data");
            // The extra marks the intent as delivered through the local route.
            intent.putExtra("LOCAL_BROADCAST", "TRUE");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            DebugLog.exception(e);
            return false;
        }
    }

    public static void dispatchToReceivers(Context context, Intent intent, String pathKey, String[] actions) {
        try {
            app.helper.PushManager.getInstance().init(context);
            String receiverPath = (String) receiverPaths.get(pathKey);
            DebugLog.debug(pathKey + " path: " + receiverPath);
            intent.putExtra("LOCAL_BROADCAST", "TRUE");
            // The class list is looked up by the first of the actions, not by the path key.
            // Registration happens at most once per path key, tracked in activeReceivers.
            ArrayList<String> classNames = (ArrayList) receiverClassLists.get(actions[0]);
            // Each listed class is instantiated on every call, but it is registered only while the
            // path key is not yet active. activeReceivers ends up holding the last instance
            // registered, and each receiver listens for every action prefixed with the package
            // name.
            if (classNames != null && classNames.size() > 0) {
                boolean registered = activeReceivers.containsKey(pathKey);
                for (String className : classNames) {
                    BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(className).newInstance();
                    IntentFilter intentFilter = new IntentFilter();
                    for (String action : actions) {
                        intentFilter.addAction(context.getPackageName() + action);
                    }
                    if (!registered) {
                        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
                        activeReceivers.put(pathKey, receiver);
                    }
                    DebugLog.debug(receiver.getClass().getName());
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else if (activeReceivers.containsKey(pathKey)) {
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            } else {
                // Falls back to the single class named in receiverPaths. An empty path means the
                // intent is not sent.
                if (!TextUtils.isEmpty(receiverPath)) {
                    if (activeReceivers.get(pathKey) == null) {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(receiverPath).newInstance();
                        IntentFilter intentFilter = new IntentFilter();
                        for (String action : actions) {
                            intentFilter.addAction(context.getPackageName() + action);
                        }
                        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
                        DebugLog.debug(receiver.getClass().getName());
                        activeReceivers.put(pathKey, receiver);
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            // A reflection failure is only logged, and the intent may not have been sent.
            DebugLog.exception(e);
        }
    }

    /**
     * Central router for push intents, chosen by substring of the action. Before routing it seeds
     * receiverPaths with the library's own receiver classes for the configured push type.
     */
    public static void sendActionBroadcast(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        try {
            // Missing extras only skip this log line.
            String bundle = intent.getExtras().getString("BUNDLE");
            DebugLog.verbose("action : [" + intent.getAction() + "] bundle [" + bundle + "]event type [" + intent.getExtras().getString("API_TYPE") + "]");
        } catch (Exception e) {
        }
        PushManager.getInstance();
        LoginRequest pushConfig = PushManager.getPushConfig(context);

        boolean fcmOnly = false;
        // GCM and FCM push types seed only the FCM receiver path; every other type seeds all three
        // paths.
        if (pushConfig.pushType.equals("GCM") || pushConfig.pushType.equals("FCM")) {
            fcmOnly = true;
        }

        if (fcmOnly) {
            String[] pathKeys = {"fcm-action-receiver-path"};
            String[] classNames = {
                    FcmActionReceiver.class.getCanonicalName()
            };

            String pathKey = pathKeys[0];
            if (!receiverPaths.containsKey(pathKey)) {
                receiverPaths.put(pathKey, classNames[0]);
                DebugLog.debug(classNames[0]);
            }
        } else {
            String[] pathKeys = {"service-handler-path", "fcm-action-receiver-path", "upns-action-receiver-path"};
            String[] classNames = {
                    ServiceHandleReceiver.class.getCanonicalName(),
                    FcmActionReceiver.class.getCanonicalName(),
                    UpnsActionReceiver.class.getCanonicalName()
            };

            for (int i = 0; i < 3; i++) {
                String pathKey = pathKeys[i];
                if (!receiverPaths.containsKey(pathKey)) {
                    receiverPaths.put(pathKey, classNames[i]);
                    DebugLog.debug(classNames[i]);
                }
            }
        }

        try {
            // The first matching substring wins: an action containing ".ACTION_UPNS" never reaches
            // the GCM or completed branches.
            if (intent.getAction().contains(".ACTION_UPNS")) {
                dispatchToReceivers(context, intent, "upns-action-receiver-path", new String[]{".ACTION_UPNS"});
            } else if (intent.getAction().contains(".ACTION_GCM")) {
                dispatchToReceivers(context, intent, "fcm-action-receiver-path", new String[]{".ACTION_GCM"});
            } else if (intent.getAction().contains(".ACTION_COMPLETED")) {
                // Completion results are sent up to three ways: to local receivers first, then
                // app-wide (ordered and permission-guarded when useReceivePermission is set), then
                // plainly through LocalBroadcastManager if no local receiver took them.
                boolean deliveredLocally = dispatchLocalBroadcast(context, ".ACTION_COMPLETED", intent);
                if (pushConfig.useReceivePermission) {
                    context.sendOrderedBroadcast(intent, context.getPackageName() + ".permission.MPUSH_PERMISSION");
                } else {
                    context.sendBroadcast(intent);
                }
                if (!deliveredLocally) {
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            } else {
                // Other actions go to the service-handler receivers only if that path was seeded.
                // After only GCM or FCM seeding it is absent, so the intent is not sent.
                String servicePath = (String) receiverPaths.get("service-handler-path");
                if (!TextUtils.isEmpty(servicePath)) {
                    dispatchToReceivers(context, intent, "service-handler-path", new String[]{".START_PUSHSERVICE", ".STOP_PUSHSERVICE", ".STOP_PUSHSERVICE"});
                }
            }
        } catch (Exception e) {

            // If routing throws, for example on a null action, the intent still goes out as an
            // app-wide broadcast.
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


    /**
     * Same file choice as the other setters; booleans are never encoded.
     */
    public static void putBooleanStorage(Context context, String key, boolean value) {
        if (!getUserBoolean(context, "KEY_IS_ENCRYPTION", true)) {
            putUserBoolean(context, key, value);
            return;
        }
        try {
            SharedPreferences.Editor edit = context.getApplicationContext().getSharedPreferences(context.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS).edit();
            edit.putBoolean(key, value);
            edit.commit();
        } catch (Exception e) {
            DebugLog.exception(e);
        }
    }
}

/*
 * Loads the push library's XML configuration from the app's assets into the shared static
 * pushConfig and into persisted preferences. It then uses that configuration to drive user
 * registration, unregistration, receipt confirmation and push-service start and stop, each done by
 * broadcasting an intent whose BUNDLE extra names the operation. Many public static methods call
 * loadManifest when pushConfig is still null, so the first of them parses the manifest and later
 * ones reuse the result. The values loadManifest stores (push type, server URLs, timeouts, retry
 * intervals) are read back by the registration methods through pushConfig and PushUtil. The
 * instance methods implement several callback and factory interfaces with empty bodies, constants
 * or one-line delegations.
 */
package app.config;

import core.Payload;
import app.internal.DebugLog;
import core.PushCallback;
import app.internal.RetryConfig;
import app.internal.FileLogger;
import app.internal.PushLog;

import app.push.PushUtil;
import app.push2.DefaultProjectId;
import app.auth.LoginRequest;
import app.auth.GuestAccount;
import app.auth.MessageInfo;
import app.util.ActionIntents;
import payload.PayloadWrapper;
import registry.NameTable;
import provider.PushProvider;
import provider.ProviderUtils;
import event.EventSink;
import host.TaskHost;
import hook.Message;
import hook.ServiceHook;
import app.gcm.Codec;
import service.ServiceProvider;
import collection.JsonFieldMap;
import com.google.gson.internal.ObjectConstructor;
import task.RegisterTask;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Almost all behaviour lives in static members that share pushConfig and the flags below. An
 * instance exists only to serve the implemented interfaces, and it is reached through getInstance.
 */
public final class PushManager implements ServiceHook, EventSink, TaskHost, PushProvider, PushCallback, ObjectConstructor {
    /**
     * Object created by getInstance on its first call. It is a plain static with no locking around
     * its creation.
     */
    public static PushManager instance;
    /**
     * Starts at 1. registerUser sets it to 2 when the configured push type is not a UPNS type, and
     * nothing in this class sets it back.
     */
    public static int pushMode = 1;
    /**
     * Null until loadManifest has opened and parsed the manifest. Callers test it for null and
     * load on demand before reading fields such as pushType, policy or receiverServerUrl.
     */
    public static LoginRequest pushConfig;
    /**
     * Makes the library banner print on the first loadManifest call only, including a call that
     * later returns early.
     */
    public static boolean versionLogged;
    /**
     * Set at the very end of loadManifest whether parsing succeeded or failed. Every later
     * loadManifest call then returns right after the banner check without reading the asset again.
     */
    public static boolean manifestLoaded;
    public static PushManager sharedInstance;
    /**
     * Epoch milliseconds of the last registerServiceAndUser call that passed the throttle. The
     * starting value 0 means the first call always passes, because the current time minus 0 is far
     * above 3000.
     */
    public static long lastRegisterTime;

    /**
     * The check accepts every id when allowGuest is true. Otherwise the id must be non-empty and
     * must not equal "guest" ignoring case. Because || binds looser than &&, allowGuest
     * short-circuits the rest. Example: with allowGuest false, "Guest" lowercases to "guest", so
     * the method logs it and returns false.
     */
    public static boolean isValidUserId(Context ctx, String userId) {
        if (pushConfig == null) loadManifest(ctx);
        if (pushConfig.allowGuest || !TextUtils.isEmpty(userId) && !userId.toLowerCase().equals("guest")) {
            return true;
        }
        DebugLog.info("CUID IS Empty : " + userId);
        return false;
    }

    /**
     * Copies every entry of the legacy "<package>.PUSH_CONFIG_40" preference file into the current
     * store through PushUtil's user setters, at most once per successful run because of the
     * KEY_IS_MIGRATION flag. Only String, Boolean, Integer and Long values are copied; other value
     * types fall through every branch and are skipped.
     */
    public static void migrateLegacyPrefs(Context ctx) {
        boolean isMigrationDone = PushUtil.getUserBoolean(ctx, "KEY_IS_MIGRATION", false);
        if (isMigrationDone) return;

        try {
            // MODE_MULTI_PROCESS lets entries written by another process of the app be seen here.
            // If opening or reading the file throws, the outer catch skips setting the flag, so
            // the migration is tried again on the next call.
            android.content.SharedPreferences sharedPrefs = ctx.getApplicationContext()
                .getSharedPreferences(ctx.getPackageName() + ".PUSH_CONFIG_40", Context.MODE_MULTI_PROCESS);
            Map<String, ?> allEntries = sharedPrefs.getAll();

            if (allEntries != null) {
                for (Object keyObj : allEntries.keySet()) {
                    String key = (String) keyObj;
                    Object value = allEntries.get(key);

                    // Each entry has its own try, so one entry that fails to copy is logged and
                    // the loop moves on to the rest.
                    try {
                        Codec codec = Codec.getInstance(ctx);

                        if (value instanceof String) {
                            String storedValue = sharedPrefs.getString(key, "");
                            // For a String value, both the value and the key are passed through
                            // Codec.decode. The decoded value is assigned before the key is
                            // decoded. So if only the key fails to decode, the decoded value is
                            // written under the raw key. If the value itself fails, the raw value
                            // is written under the raw key.
                            boolean isEncrypted = !TextUtils.isEmpty(key);
                            if (isEncrypted) {
                                try {
                                    storedValue = Codec.decode(storedValue);
                                    PushUtil.putUserString(ctx, Codec.decode(key), storedValue);
                                } catch (Exception e) {
                                    PushUtil.putUserString(ctx, key, storedValue);
                                }
                            }
                        } else if (value instanceof Boolean) {
                            boolean boolValue = sharedPrefs.getBoolean(key, false);
                            PushUtil.putUserBoolean(ctx, key, boolValue);
                        } else if (value instanceof Integer) {
                            int intValue = sharedPrefs.getInt(key, 0);
                            // PushUtil's int and long setters take the value first and then the
                            // context and key, unlike the boolean and string setters.
                            PushUtil.putUserInt(intValue, ctx, key);
                        } else if (value instanceof Long) {
                            long longValue = sharedPrefs.getLong(key, 0L);
                            PushUtil.putUserLong(longValue, ctx, key);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Set only after the loop has finished. A failure in one entry is caught inside the
            // loop and does not stop the flag from being written.
            PushUtil.putUserBoolean(ctx, "KEY_IS_MIGRATION", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lazy creation with a null check and no synchronization. Later calls return the same object
     * that the first call stored.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Builds a single straight segment. Example: (0,0) to (10,5) gives a Path with one moveTo and
     * one lineTo, which is one line from the origin to (10,5).
     */
    public static Path createLinePath(float fromX, float fromY, float toX, float toY) {
        Path path = new Path();
        path.moveTo(fromX, fromY);
        path.lineTo(toX, toY);
        return path;
    }

    /**
     * Loads the manifest on first use. The return value is whatever loadManifest left behind, and
     * pushConfig is assigned only after the asset has been opened and parsed.
     */
    public static LoginRequest getPushConfig(Context ctx) {
        if (pushConfig == null) loadManifest(ctx);
        return pushConfig;
    }

    /**
     * Parsing follows a fixed order: the global tags (security-indexes, project-id or app-id, log,
     * option), then the migration check, then every receiver element, every umpc element, the
     * PACKAGE_NAME write, and finally the upns elements. Most tags are read inside their own try,
     * so a missing tag takes its default value. An exception outside those inner tries reaches the
     * catch that wraps the rest of the parse, and everything after it is skipped.
     */
    public static void loadManifest(Context ctx) {
        // Log version info once
        if (!versionLogged) {
            // The banner is logged before the manifestLoaded check, so it also appears on a call
            // that then returns early. The versionLogged flag keeps it to the first call.
            android.util.Log.i("UPNS", "============================ Push Library Info ============================");
            android.util.Log.i("UPNS", "Push Library Release Version : 5.1.2.8");
            android.util.Log.i("UPNS", "Push Library Release Date : 2023.08.23");
            android.util.Log.i("UPNS", "Push Library Release TYPE : FCM");
            android.util.Log.i("UPNS", "===========================================================================");
            versionLogged = true;
        }

        if (manifestLoaded) return;

        // Register a receiver list for each action suffix
        String[] actionSuffixes = {".UPNS_MESSAGE_ARRIVED", ".GCM_MESSAGE_ARRIVED", ".ACTION_COMPLETED", ".ACTION_GCM", ".ACTION_UPNS"};
        NameTable nameTable = new NameTable(ctx);
        for (String suffix : actionSuffixes) {
            // Each action suffix gets a receiver list only if none is registered yet. The default
            // list holds just the suffix itself, and a list that is already there is kept as it
            // is.
            ArrayList existing = (ArrayList) PushUtil.receiverClassLists.get(suffix);
            if (existing == null) {
                PushUtil.putReceiverList(suffix, NameTable.toList(new String[]{suffix}));
            }
        }

        InputStream input = null;
        try {
            boolean securityEnabled = false;

            // Load manifest XML from assets
            String manifestFile = PushUtil.getUserString(ctx, "KEY_MANIFEST_FILE", "res/Manifest.xml");
            String manifestPath = TextUtils.isEmpty(manifestFile) ? "res/Manifest.xml" : manifestFile;
            // The stream is closed in the finally block at the end, whatever happens in between. A
            // missing asset throws here, so the outer catch runs and pushConfig is not created by
            // this call.
            input = ctx.getAssets().open(manifestPath);

            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(new InputSource(input));
            doc.getDocumentElement().normalize();

            // A new LoginRequest is built on every parse. Both push-type fields start as "UPNS"
            // and keep that value unless a receiver element sets them.
            pushConfig = new LoginRequest();
            pushConfig.pushType = "UPNS";
            pushConfig.propertyPushType = "UPNS";

            // Parse security-indexes
            try {
                NodeList securityNodes = doc.getElementsByTagName("security-indexes");
                // Reads the text of the first child of the first security-indexes element. When
                // the element is absent, item(0) is null and the call throws into the fallback
                // below.
                Node securityNode = securityNodes.item(0).getChildNodes().item(0);
                pushConfig.remark = securityNode.getNodeValue();
            } catch (Exception e) {
                PushLog.logInfo("init", "security-indexes defalut setting.");
                // Fallback branch: it sets a built-in index string and stores KEY_IS_SECURITY
                // false. When the tag is present, this key is not written at all.
                pushConfig.remark = "0x4ba 0x36e 0x72f 0x7ab 0x243 0x276 0x4fa 0x77d 0x598 0x72e 0x21b 0x5de 0x267 0x296 0x5f2 0x694";
                securityEnabled = false;
                PushUtil.putBooleanStorage(ctx, "KEY_IS_SECURITY", securityEnabled);
            }

            try {
                // Becomes true only when project-id or app-id text is found. Later it forces the
                // push type to "GCM" in each receiver element and skips the legacy-migration
                // check.
                boolean hasProjectId = false;
                // Try project-id first, then app-id
                Node projectCodeNode = null;

                String projectCodeValue;
                try {
                    NodeList projectCodeList = doc.getElementsByTagName("project-id");
                    // project-id wins when it is present. Otherwise the code falls back to
                    // DefaultProjectId, and it does the same when reading the tag throws.
                    if (projectCodeList == null || projectCodeList.item(0) == null) {
                        projectCodeValue = DefaultProjectId.getDefaultProjectId(ctx);
                        hasProjectId = false;
                    } else {
                        projectCodeNode = projectCodeList.item(0);
                        Node valueNode = projectCodeNode.getChildNodes().item(0);
                        projectCodeValue = valueNode.getNodeValue();
                        hasProjectId = true;
                        DebugLog.debug("project code :: " + projectCodeValue);
                    }
                } catch (Exception e) {
                    projectCodeValue = DefaultProjectId.getDefaultProjectId(ctx);
                }

                // app-id is checked whenever the project code is still empty, including when
                // DefaultProjectId itself returned an empty value. Example: no project-id, an
                // empty default and an app-id of "abc" give projectCodeValue "abc" with
                // hasProjectId true.
                if (TextUtils.isEmpty(projectCodeValue)) {
                    // Try app-id
                    try {
                        NodeList appIdList = doc.getElementsByTagName("app-id");
                        if (appIdList != null && appIdList.item(0) != null) {
                            Node appIdNode = appIdList.item(0).getChildNodes().item(0);
                            String appIdValue = appIdNode.getNodeValue();
                            hasProjectId = true;
                            projectCodeValue = appIdValue;
                            DebugLog.debug("project code :: " + projectCodeValue);
                        } else {
                            projectCodeValue = DefaultProjectId.getDefaultProjectId(ctx);
                        }
                    } catch (Exception e) {
                        projectCodeValue = DefaultProjectId.getDefaultProjectId(ctx);
                    }
                }

                // Parse <log> element
                NodeList logNodes = doc.getElementsByTagName("log");
                // Global log switch: console logging turns on only for text equal to "y" ignoring
                // case. A log tag inside a receiver element overrides this value later.
                if (logNodes != null && logNodes.item(0) != null) {
                    Node logValueNode = logNodes.item(0).getChildNodes().item(0);
                    PushLog.consoleEnabled = logValueNode.getNodeValue().equalsIgnoreCase("y");
                    if (PushLog.consoleEnabled) {
                        PushLog.printLogSetting("Y");
                    } else {
                        PushLog.printLogSetting("N");
                    }
                }

                // Parse options
                NodeList optionNodes = doc.getElementsByTagName("option");
                // With no option element, encryption is stored as on and the loop below runs zero
                // times.
                if (optionNodes == null || optionNodes.getLength() == 0) {
                    PushUtil.putUserBoolean(ctx, "KEY_IS_ENCRYPTION", true);
                }

                // Every option element writes to the same keys, so values from a later option
                // element replace those of an earlier one.
                for (int i = 0; i < optionNodes.getLength(); i++) {
                    Element optionEl = (Element) optionNodes.item(i);

                    // storage-encrypt
                    try {
                        Node encryptNode = optionEl.getElementsByTagName("storage-encrypt").item(0);
                        String encryptVal = encryptNode.getChildNodes().item(0).getNodeValue();
                        // An empty value or "y" turns storage encryption on, and any other text
                        // turns it off. A missing tag also means on.
                        if (TextUtils.isEmpty(encryptVal) || encryptVal.equalsIgnoreCase("y")) {
                            PushUtil.putUserBoolean(ctx, "KEY_IS_ENCRYPTION", true);
                        } else {
                            PushUtil.putUserBoolean(ctx, "KEY_IS_ENCRYPTION", false);
                        }
                    } catch (Exception e) {
                        PushUtil.putUserBoolean(ctx, "KEY_IS_ENCRYPTION", true);
                    }

                    // openssl-hostname
                    try {
                        Node hostnameNode = optionEl.getElementsByTagName("openssl-hostname").item(0);
                        String hostnameVal = hostnameNode.getChildNodes().item(0).getNodeValue();
                        // A missing or empty hostname is stored as an empty string, so the key
                        // always holds some value after this step.
                        if (TextUtils.isEmpty(hostnameVal)) {
                            PushUtil.putUserString(ctx, "KEY_OPENSSL_HOSTNAME", "");
                        } else {
                            PushUtil.putUserString(ctx, "KEY_OPENSSL_HOSTNAME", hostnameVal);
                        }
                    } catch (Exception e) {
                        PushUtil.putUserString(ctx, "KEY_OPENSSL_HOSTNAME", "");
                    }

                    // permission-pass
                    try {
                        Node permNode = optionEl.getElementsByTagName("permission-pass").item(0);
                        String permVal = permNode.getChildNodes().item(0).getNodeValue();
                        // PERMISSION_PASS becomes true for an empty value, for "n" ignoring case,
                        // and when the tag is missing. Any other text, such as "y", stores false.
                        if (TextUtils.isEmpty(permVal) || permVal.equalsIgnoreCase("n")) {
                            PushUtil.putUserBoolean(ctx, "PERMISSION_PASS", true);
                        } else {
                            PushUtil.putUserBoolean(ctx, "PERMISSION_PASS", false);
                        }
                    } catch (Exception e) {
                        PushUtil.putUserBoolean(ctx, "PERMISSION_PASS", true);
                    }

                    // refresh-token
                    try {
                        Node refreshNode = optionEl.getElementsByTagName("refresh-token").item(0);
                        String refreshVal = refreshNode.getChildNodes().item(0).getNodeValue();
                        // Only "y" after trimming and ignoring case stores true. An empty value,
                        // any other text or a missing tag stores false.
                        if (TextUtils.isEmpty(refreshVal)) {
                            PushUtil.saveRefreshTokenRegist(ctx, false);
                        } else if (refreshVal.trim().toLowerCase().equals("y")) {
                            PushUtil.saveRefreshTokenRegist(ctx, true);
                        } else {
                            PushUtil.saveRefreshTokenRegist(ctx, false);
                        }
                    } catch (Exception e) {
                        PushUtil.saveRefreshTokenRegist(ctx, false);
                    }

                    // broadcast-fcm
                    try {
                        // Same mapping as refresh-token: only a trimmed, case-insensitive "y"
                        // enables it, and every other case stores false.
                        Node broadcastNode = optionEl.getElementsByTagName("broadcast-fcm").item(0);
                        String broadcastVal = broadcastNode.getChildNodes().item(0).getNodeValue();
                        if (TextUtils.isEmpty(broadcastVal)) {
                            PushUtil.saveBroadcastFcm(ctx, false);
                        } else if (broadcastVal.trim().toLowerCase().equals("y")) {
                            PushUtil.saveBroadcastFcm(ctx, true);
                        } else {
                            PushUtil.saveBroadcastFcm(ctx, false);
                        }
                    } catch (Exception e) {
                        PushUtil.saveBroadcastFcm(ctx, false);
                    }
                }

                // Migration check
                if (!hasProjectId) {
                    boolean encryptionEnabled = PushUtil.getUserBoolean(ctx, "KEY_IS_ENCRYPTION", true);
                    if (!encryptionEnabled) {
                        migrateLegacyPrefs(ctx);
                    } else {
                        PushUtil.putUserBoolean(ctx, "KEY_IS_MIGRATION", false);
                    }
                }

                // Parse <receiver> elements
                NodeList receiverNodes = doc.getElementsByTagName("receiver");
                // Each receiver element sets the same pushConfig fields and preference keys, so
                // the last receiver element decides the final values.
                for (int i = 0; i < receiverNodes.getLength(); i++) {
                    Element recvEl = (Element) receiverNodes.item(i);

                    // file-log
                    try {
                        Node fileLogNode = recvEl.getElementsByTagName("file-log").item(0);
                        String fileLogVal = fileLogNode.getChildNodes().item(0).getNodeValue();
                        // "y" ignoring case enables file logging and initializes it. Any other
                        // text turns writeEnabled off. A missing tag sets fileLog false and leaves
                        // writeEnabled as it was.
                        pushConfig.fileLog = fileLogVal.toLowerCase().equals("y");
                        PushLog.logInfo("init", "file log :" + pushConfig.fileLog);
                        if (pushConfig.fileLog) {
                            PushLog.initFileLog(ctx);
                        } else {
                            PushLog.writeEnabled = false;
                        }
                    } catch (Exception e) {
                        PushLog.logInfo("init", "allow-guest defalut setting : true");
                        pushConfig.fileLog = false;
                    }

                    // allow-guest
                    try {
                        Node allowGuestNode = recvEl.getElementsByTagName("allow-guest").item(0);
                        String allowGuestVal = allowGuestNode.getChildNodes().item(0).getNodeValue();
                        // A missing tag makes allowGuest true. A tag that is present but does not
                        // equal "y" makes it false, which makes isValidUserId reject empty ids and
                        // "guest".
                        pushConfig.allowGuest = allowGuestVal.toLowerCase().equals("y");
                        PushLog.logInfo("init", "allow-guest :" + pushConfig.allowGuest);
                    } catch (Exception e) {
                        PushLog.logInfo("init", "allow-guest defalut setting : true");
                        pushConfig.allowGuest = true;
                    }

                    // android-push-type
                    String editPushType = PushUtil.getStringOrEmpty(ctx, "EDIT_PUSH_TYPE");
                    if (hasProjectId) editPushType = "GCM";
                    String pushTypeSource;
                    String pushType;
                    if (!TextUtils.isEmpty(editPushType)) {
                        pushType = editPushType;
                        pushTypeSource = "pushtype [" + pushType + "]";
                        PushLog.logInfo("android - push - type  EDIT_PUSH_TYPE", pushTypeSource);
                    } else {
                        Node pushTypeNode = recvEl.getElementsByTagName("android-push-type").item(0);
                        pushType = pushTypeNode.getChildNodes().item(0).getNodeValue();
                        pushTypeSource = "pushtype [" + pushType + "]";
                        PushLog.logInfo("android - push - type ", pushTypeSource);
                    }

                    // "FCM" is stored as "GCM". For "ALL", pushType becomes "UPNS" while
                    // propertyPushType keeps "ALL"; later code tells ALL apart through propertyPushType.
                    if (pushType.equals("FCM")) pushType = "GCM";
                    if (pushType.equals("ALL")) {
                        pushConfig.pushType = "UPNS";
                    } else {
                        pushConfig.pushType = pushType;
                    }
                    // Example: a tag value of "ALL" gives pushType "UPNS" and propertyPushType
                    // "ALL". A value of "FCM" gives "GCM" for both fields.
                    pushConfig.propertyPushType = pushType;
                    PushLog.logInfo("android - push - type  ", "setpushtype [" + pushConfig.getPushType() + "]");
                    PushLog.logInfo("android - push - type  ", "propertyPushType [" + pushConfig.propertyPushType + "]");

                    // data-encryption
                    String dataEncryption = "n";
                    try {
                        Node dataEncNode = recvEl.getElementsByTagName("data-encryption").item(0);
                        dataEncryption = dataEncNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        // keep the default
                    }
                    // A trimmed, case-insensitive "y" replaces pushType with "UPNC" whatever type
                    // was chosen above, even "GCM". propertyPushType is left unchanged. Example:
                    // "ALL" with data-encryption "y" ends as pushType "UPNC" and propertyPushType
                    // "ALL".
                    if (!TextUtils.isEmpty(dataEncryption) && dataEncryption.toLowerCase().trim().equals("y")) {
                        pushConfig.pushType = "UPNC";
                        pushConfig.enableDataEncryption();
                    }
                    // API_TYPE records the final pushType, after the ALL mapping and the
                    // data-encryption override have both been applied.
                    PushUtil.putStringStorage(ctx, "API_TYPE", pushConfig.getPushType());
                    PushLog.logInfo("init", "data-encryption : " + dataEncryption);

                    // page (optional)
                    try {
                        Node pageNode = recvEl.getElementsByTagName("page").item(0);
                        String pageVal = pageNode.getChildNodes().item(0).getNodeValue();
                        if (pageVal.startsWith("/")) {
                            pageVal = pageVal.substring(1, pageVal.length());
                        }
                    } catch (Exception e) {
                        if (PushLog.level <= 1) {
                            if (PushLog.consoleEnabled) {
                                Log.v("PushHandler", "page tag default setting.");
                            }
                            if (PushLog.writeEnabled) {
                                FileLogger.write("PushHandler", "page tag default setting.");
                            }
                        }
                    }

                    // server (optional)
                    String serverUrl = "";
                    try {
                        Node serverNode = recvEl.getElementsByTagName("server").item(0);
                        serverUrl = serverNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "Not exist upmc server tag.");
                        serverUrl = "";
                    }
                    // override with custom prefs if set
                    String customReceiverUrl = PushUtil.getStringStorage(ctx, "CUSTOM_RECEIVER_SERVER_URL", "");
                    // A non-empty CUSTOM_RECEIVER_SERVER_URL replaces the manifest value. A
                    // trailing slash is then added, so "a/b" becomes "a/b/", and a missing server
                    // tag ends up as "/".
                    if (!customReceiverUrl.equals("")) {
                        serverUrl = PushUtil.getStringOrEmpty(ctx, "CUSTOM_RECEIVER_SERVER_URL");
                    }
                    if (!serverUrl.endsWith("/")) {
                        serverUrl = serverUrl + "/";
                    }
                    // Both pushConfig and the RECEIVER_SERVER_URL preference receive the same
                    // normalized value. The registration and unregistration broadcasts copy it
                    // from pushConfig.
                    pushConfig.receiverServerUrl = serverUrl;
                    PushUtil.putStringStorage(ctx, "RECEIVER_SERVER_URL", serverUrl);

                    // log-server (optional)
                    String logServerUrl = "";
                    try {
                        Node logServerNode = recvEl.getElementsByTagName("log-server").item(0);
                        logServerUrl = logServerNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logDebug("PushHandler", "Not exist log server tag.");
                        logServerUrl = "";
                    }
                    // override with custom prefs if set
                    String customLogUrl = PushUtil.getStringStorage(ctx, "CUSTOM_LOG_SERVER_URL", "");
                    // The same custom-override rule as the receiver server, using the
                    // CUSTOM_LOG_SERVER_URL key.
                    if (!customLogUrl.equals("")) {
                        logServerUrl = PushUtil.getStringOrEmpty(ctx, "CUSTOM_LOG_SERVER_URL");
                    }
                    // An empty log server clears the stored one. Unlike the receiver URL, it never
                    // becomes a bare "/".
                    if (!TextUtils.isEmpty(logServerUrl)) {
                        if (!logServerUrl.endsWith("/")) {
                            logServerUrl = logServerUrl + "/";
                        }
                        PushUtil.putUserString(ctx, "LOG_SERVER_URL", logServerUrl);
                    } else {
                        PushUtil.putUserString(ctx, "LOG_SERVER_URL", logServerUrl);
                    }

                    // timeout (optional)
                    String timeoutStr = null;
                    NodeList timeoutNodes = recvEl.getElementsByTagName("timeout");
                    // The value is parsed with Integer.parseInt without trimming, and a parse
                    // failure reaches the catch that ends the parse. Without the tag,
                    // KEY_RECEIVER_SERVER_TIMEOUT is not written and keeps its earlier value.
                    if (timeoutNodes != null && timeoutNodes.item(0) != null) {
                        timeoutStr = timeoutNodes.item(0).getChildNodes().item(0).getNodeValue();
                        PushUtil.putIntStorage(Integer.parseInt(timeoutStr), ctx, "KEY_RECEIVER_SERVER_TIMEOUT");
                    }

                    // log (override)
                    NodeList logOverrideNodes = recvEl.getElementsByTagName("log");
                    // A log tag inside the receiver element overrides the global log setting read
                    // earlier, using the same "y" rule.
                    if (logOverrideNodes.item(0) != null) {
                        String logVal = logOverrideNodes.item(0).getChildNodes().item(0).getNodeValue();
                        PushLog.consoleEnabled = logVal.equalsIgnoreCase("y");
                        if (PushLog.consoleEnabled) {
                            PushLog.printLogSetting("Y");
                        } else {
                            PushLog.printLogSetting("N");
                        }
                    }

                    // device-type (optional)
                    try {
                        Node deviceTypeNode = recvEl.getElementsByTagName("device-type").item(0);
                        // Defaults to "mobile" when the tag is missing.
                        pushConfig.deviceType = deviceTypeNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "device-type tag default setting.");
                        pushConfig.deviceType = "mobile";
                    }

                    // version (optional)
                    try {
                        Node versionTagNode = recvEl.getElementsByTagName("version").item(0);
                        // Defaults to "4.0" when the tag is missing.
                        pushConfig.version = versionTagNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "version tag default setting.");
                        pushConfig.version = "4.0";
                    }

                    // customer-code (optional)
                    try {
                        Node customerCodeNode = recvEl.getElementsByTagName("customer-code").item(0);
                        String customerCodeVal = customerCodeNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logDebug("PushHandler", "customer-code tag default setting.");
                    }

                    // policy (optional)
                    try {
                        Node policyNode = recvEl.getElementsByTagName("policy").item(0);
                        String policyVal = policyNode.getChildNodes().item(0).getNodeValue();
                        // Defaults to "user". registerUser, for "ALL", and unregisterGcmUser send
                        // the real id only under "user" and send "GUEST" otherwise.
                        pushConfig.policy = policyVal;
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "policy tag default setting.");
                        pushConfig.policy = "user";
                    }

                    // show-fail-acquire-token
                    try {
                        Node showFailNode = recvEl.getElementsByTagName("show-fail-acquire-token").item(0);
                        String showFailVal = showFailNode.getChildNodes().item(0).getNodeValue();
                        boolean showFailToken = showFailVal.toLowerCase().equals("y");
                        // Stored true only for "y" ignoring case. A missing tag stores false.
                        PushUtil.putBooleanStorage(ctx, "KEY_IS_TOKEN_ACQUIRE_INFO", showFailToken);
                        PushLog.logDebug("PushHandler", "show token info : " + showFailToken);
                    } catch (Exception e) {
                        PushUtil.putBooleanStorage(ctx, "KEY_IS_TOKEN_ACQUIRE_INFO", false);
                    }

                    // sender id (read for GCM, FCM and ALL; fcm-sender-id is the fallback)
                    boolean usesSenderId;
                    boolean fcmFallback = false;
                    try {
                        // Sender ids are read only for GCM, FCM or ALL configurations. If the
                        // check throws, for example on a null pushType, the fcm-sender-id fallback
                        // is tried instead.
                        usesSenderId = pushConfig.getPushType().equals("GCM")
                                || pushConfig.getPushType().equals("FCM")
                                || pushConfig.propertyPushType.equals("ALL");
                    } catch (Exception e) {
                        usesSenderId = false;
                        fcmFallback = true;
                    }

                    if (usesSenderId) {
                        // Try parsing GCM sender-id first
                        try {
                            // gcm-sender-id is preferred. fcm-sender-id is used when there is no
                            // gcm tag or when its text is empty. Any failure in this block
                            // triggers the separate fcm-sender-id attempt below, which only logs a
                            // warning if that tag is also missing.
                            NodeList gcmSenderList = recvEl.getElementsByTagName("gcm-sender-id");
                            if (gcmSenderList == null || gcmSenderList.getLength() <= 0) {
                                gcmSenderList = recvEl.getElementsByTagName("fcm-sender-id");
                            }
                            Node gcmNode = gcmSenderList.item(0);
                            if (TextUtils.isEmpty(gcmNode.getChildNodes().item(0).getNodeValue())) {
                                gcmSenderList = recvEl.getElementsByTagName("fcm-sender-id");
                            }
                            Node senderNode = gcmSenderList.item(0);
                            String senderVal = senderNode.getChildNodes().item(0).getNodeValue();
                        } catch (Exception e) {
                            fcmFallback = true;
                        }
                    }
                    if (fcmFallback) {
                        try {
                            Node fcmSenderNode = recvEl.getElementsByTagName("fcm-sender-id").item(0);
                            String fcmSenderVal = fcmSenderNode.getChildNodes().item(0).getNodeValue();
                        } catch (Exception e) {
                            DebugLog.warn("Not declared SENDER ID");
                        }
                    }

                    // use-phone_number
                    try {
                        Node usePhoneNode = recvEl.getElementsByTagName("use-phone_number").item(0);
                        String usePhoneVal = usePhoneNode.getChildNodes().item(0).getNodeValue();
                        // USE_DUMY is true only for "y" ignoring case. A missing tag stores false.
                        PushUtil.putBooleanStorage(ctx, "USE_DUMY", usePhoneVal.toLowerCase().equals("y"));
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "use-p_number tag default setting. = false");
                        PushUtil.putBooleanStorage(ctx, "USE_DUMY", false);
                    }

                    // use-permission (optional)
                    try {
                        Node usePermNode = recvEl.getElementsByTagName("use-permission").item(0);
                        String usePermVal = usePermNode.getChildNodes().item(0).getNodeValue();
                        // Compares with "Y" ignoring case, so "y" also enables the permission. A
                        // missing tag leaves it false.
                        pushConfig.useReceivePermission = "Y".equalsIgnoreCase(usePermVal);
                        PushLog.logInfo("PushHandler", "useReceivePermission: " + usePermVal);
                    } catch (Exception e) {
                        PushLog.logInfo("PushHandler", "use-permission tag default setting. useReceivePermission: N");
                        pushConfig.useReceivePermission = false;
                    }
                }

                // Parse <umpc> elements
                NodeList umpcNodes = doc.getElementsByTagName("umpc");
                // Each umpc element resolves a server URL and a timeout. As with receiver
                // elements, the last one decides the stored values.
                for (int i = 0; i < umpcNodes.getLength(); i++) {
                    Element umpcEl = (Element) umpcNodes.item(i);

                    String umpcUrl;
                    try {
                        Node umpcServerNode = umpcEl.getElementsByTagName("server").item(0);
                        umpcUrl = umpcServerNode.getChildNodes().item(0).getNodeValue();
                    } catch (Exception e) {
                        PushLog.logWarn("PushHandler", "Not exist umpc server tag.");
                        umpcUrl = "";
                    }

                    try {
                        String customUmpcUrl = PushUtil.getStringStorage(ctx, "CUSTOM_UMPC_SERVER_URL", "");
                        // A non-empty CUSTOM_UMPC_SERVER_URL replaces the manifest value, and a
                        // trailing slash is then added the same way as for the receiver URL.
                        if (!TextUtils.isEmpty(customUmpcUrl)) {
                            umpcUrl = PushUtil.getStringOrEmpty(ctx, "CUSTOM_UMPC_SERVER_URL");
                        }
                        if (!umpcUrl.endsWith("/")) {
                            umpcUrl = umpcUrl + "/";
                        }
                        if (!TextUtils.isEmpty(umpcUrl)) {
                            PushUtil.putUserString(ctx, "UMPC_SERVER_URL", umpcUrl);
                            PushLog.logDebug("PushHandler", "umpc url : " + umpcUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        Node timeoutNode = umpcEl.getElementsByTagName("timeout").item(0);
                        String timeoutStr = timeoutNode.getChildNodes().item(0).getNodeValue();
                        // Unlike the receiver timeout, this value is trimmed before parsing. Any
                        // failure, including a missing tag, stores 30000.
                        int timeout = Integer.parseInt(timeoutStr.trim());
                        PushUtil.putIntStorage(timeout, ctx, "UMPC_UMPC_TIMEOUT");
                    } catch (Exception e) {
                        PushUtil.putIntStorage(30000, ctx, "UMPC_UMPC_TIMEOUT");
                    }
                }

                // PACKAGE_NAME receives the resolved project code (project-id, app-id or the
                // DefaultProjectId value), not the application's package name.
                PushUtil.putStringStorage(ctx, "PACKAGE_NAME", projectCodeValue);

                // Parse <upns> element if not GCM-only
                if (!pushConfig.getPushType().equals("GCM")) {
                    NodeList upnsNodes = doc.getElementsByTagName("upns");
                    for (int i = 0; i < upnsNodes.getLength(); i++) {
                        Element upnsEl = (Element) upnsNodes.item(i);
                        if (upnsEl == null) continue;

                        // agent-service-type
                        NodeList agentServiceType = upnsEl.getElementsByTagName("agent-service-type");
                        // The tag is optional: without it the service type is left unset.
                        if (agentServiceType != null && agentServiceType.item(0) != null) {
                            String agentType = agentServiceType.item(0).getChildNodes().item(0).getNodeValue();
                            // Without the tag the service type is not set here.
                            // registerServiceAndUser later calls equals on serviceType, so it
                            // expects some value there.
                            pushConfig.setServiceType(agentType);
                        }

                        // Only the "agent" service type reads the agent tags. The package name
                        // stored here becomes the action prefix that registerServiceAndUser uses
                        // for its broadcast.
                        if ("agent".equals(pushConfig.serviceType)) {
                            NodeList agentApkName = upnsEl.getElementsByTagName("agent-apk-name");
                            if (agentApkName != null) {
                                String apkName = agentApkName.item(0).getChildNodes().item(0).getNodeValue();
                            }

                            NodeList agentPackageName = upnsEl.getElementsByTagName("agent-package-name");
                            if (agentPackageName != null) {
                                String packageName = agentPackageName.item(0).getChildNodes().item(0).getNodeValue();
                                pushConfig.setAgentPackageName(packageName);
                            }

                            NodeList agentClassPath = upnsEl.getElementsByTagName("agent-classpath");
                            if (agentClassPath != null) {
                                String classPath = agentClassPath.item(0).getChildNodes().item(0).getNodeValue();
                            }
                        }

                        if (!pushConfig.getPushType().equals("GCM")) {
                            // agent-server-url (optional)
                            try {
                                Node agentServerNode = upnsEl.getElementsByTagName("agent-server-url").item(0);
                                String agentServerVal = agentServerNode.getChildNodes().item(0).getNodeValue();
                            } catch (Exception e) {
                                PushLog.logInfo("PushHandler", "Not exist agent-server-url tag.");
                            }
                            String customUpnsUrl = PushUtil.getStringStorage(ctx, "CUSTOM_UPNS_SERVER_URL", "");
                            if (!customUpnsUrl.equals("")) {
                                PushUtil.getStringOrEmpty(ctx, "CUSTOM_UPNS_SERVER_URL");
                            }

                            // agent-restart-interval (optional)
                            NodeList restartIntervalNodes = upnsEl.getElementsByTagName("agent-restart-interval");
                            // The interval is given in seconds. KEEPALIVE_INTERVAL stores it in
                            // milliseconds, so "120" becomes 120000. If the text is not numeric,
                            // KEEPALIVE_INTERVAL is left untouched, but RESTART_INTERVAL still
                            // stores the raw text.
                            if (restartIntervalNodes != null && restartIntervalNodes.item(0) != null) {
                                String restartIntervalStr = restartIntervalNodes.item(0).getChildNodes().item(0).getNodeValue();
                                pushConfig.setRestartInterval(restartIntervalStr);
                                try {
                                    long intervalValue = Long.parseLong(restartIntervalStr);
                                    DebugLog.warn("restart interval : " + intervalValue);
                                    PushUtil.putLongStorage(intervalValue * 1000, ctx, "KEEPALIVE_INTERVAL");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                PushUtil.putUserString(ctx, "RESTART_INTERVAL", restartIntervalStr);
                                PushUtil.putLongStorage(10L, ctx, "KEY_MQTT_KEEPALIVE_WAITSECS");
                            } else {
                                // Default: 60 seconds, stored as "60" and as 60000 ms. Both
                                // branches store a keepalive wait of 10.
                                PushUtil.putUserString(ctx, "RESTART_INTERVAL", "60");
                                DebugLog.debug("restart interval (default setting) :60");
                                PushUtil.putLongStorage(60000L, ctx, "KEEPALIVE_INTERVAL");
                                PushUtil.putLongStorage(10L, ctx, "KEY_MQTT_KEEPALIVE_WAITSECS");
                            }

                            // agent-receive-confirm
                            NodeList receiveConfirmNodes = upnsEl.getElementsByTagName("agent-receive-confirm");
                            // When present, the confirm type is stored both in pushConfig and in
                            // the KEY_RECEIVE_CONFIRM_TYPE preference. When absent, neither is
                            // written.
                            if (receiveConfirmNodes != null && receiveConfirmNodes.item(0) != null) {
                                String confirmVal = receiveConfirmNodes.item(0).getChildNodes().item(0).getNodeValue();
                                pushConfig.setReceiveConfirmType(confirmVal);
                                PushUtil.putStringStorage(ctx, "KEY_RECEIVE_CONFIRM_TYPE", confirmVal);
                            }

                            // reconnect-interval (optional)
                            try {
                                Node reconnectNode = upnsEl.getElementsByTagName("reconnect-interval").item(0);
                                String reconnectVal = reconnectNode.getChildNodes().item(0).getNodeValue();
                                // One value sets all three retry tiers, and three or more values
                                // set the tiers from the first three. Exactly two values match
                                // neither branch, so the tiers stay unchanged. Example: "5,10,30"
                                // gives 5000, 10000 and 30000 ms. A parse failure keeps
                                // RetryConfig's current values and logs them.
                                String[] parts = reconnectVal.split(",");
                                if (parts != null && parts.length == 1) {
                                    int seconds = Integer.parseInt(parts[0].trim());
                                    RetryConfig.retryIntervalShort = seconds * 1000;
                                    RetryConfig.retryIntervalMedium = seconds * 1000;
                                    RetryConfig.retryIntervalLong = seconds * 1000;
                                } else if (parts != null && parts.length > 2) {
                                    int shortSeconds = Integer.parseInt(parts[0].trim());
                                    int mediumSeconds = Integer.parseInt(parts[1].trim());
                                    int longSeconds = Integer.parseInt(parts[2].trim());
                                    RetryConfig.retryIntervalShort = shortSeconds * 1000;
                                    RetryConfig.retryIntervalMedium = mediumSeconds * 1000;
                                    RetryConfig.retryIntervalLong = longSeconds * 1000;
                                }
                                PushLog.logInfo("PushHandler", "reconnect-interval:  reconnect-interval1: " + RetryConfig.retryIntervalShort + " reconnect-interval2: " + RetryConfig.retryIntervalMedium + " reconnect-interval3: " + RetryConfig.retryIntervalLong);
                            } catch (Exception e) {
                                PushLog.logInfo("PushHandler", "reconnect-interval tag default setting:  reconnect-interval1: " + RetryConfig.retryIntervalShort + " reconnect-interval2: " + RetryConfig.retryIntervalMedium + " reconnect-interval3: " + RetryConfig.retryIntervalLong);
                            }

                            // reallocate-interval (optional)
                            try {
                                // Same splitting rules as reconnect-interval, applied to the
                                // reallocate tiers. Example: "20" sets all three to 20000 ms.
                                Node reallocNode = upnsEl.getElementsByTagName("reallocate-interval").item(0);
                                String reallocVal = reallocNode.getChildNodes().item(0).getNodeValue();
                                String[] parts = reallocVal.split(",");
                                if (parts != null && parts.length == 1) {
                                    int seconds = Integer.parseInt(parts[0].trim());
                                    RetryConfig.reallocateIntervalShort = seconds * 1000;
                                    RetryConfig.reallocateIntervalMedium = seconds * 1000;
                                    RetryConfig.reallocateIntervalLong = seconds * 1000;
                                } else if (parts != null && parts.length > 2) {
                                    int shortSeconds = Integer.parseInt(parts[0].trim());
                                    int mediumSeconds = Integer.parseInt(parts[1].trim());
                                    int longSeconds = Integer.parseInt(parts[2].trim());
                                    RetryConfig.reallocateIntervalShort = shortSeconds * 1000;
                                    RetryConfig.reallocateIntervalMedium = mediumSeconds * 1000;
                                    RetryConfig.reallocateIntervalLong = longSeconds * 1000;
                                }
                                PushLog.logInfo("PushHandler", "reallocate-interval:  reallocate-interval1: " + RetryConfig.reallocateIntervalShort + " reallocate-interval2: " + RetryConfig.reallocateIntervalMedium + " reallocate-interval3: " + RetryConfig.reallocateIntervalLong);
                            } catch (Exception e) {
                                PushLog.logInfo("PushHandler", "reallocate-interval tag default setting:  reallocate-interval1: " + RetryConfig.reallocateIntervalShort + " reallocate-interval2: " + RetryConfig.reallocateIntervalMedium + " reallocate-interval3: " + RetryConfig.reallocateIntervalLong);
                            }

                            // retry-regist-count (optional)
                            try {
                                Node retryNode = upnsEl.getElementsByTagName("retry-regist-count").item(0);
                                String retryVal = retryNode.getChildNodes().item(0).getNodeValue();
                                // Stored as raw text, with no parsing or range check. A missing
                                // tag keeps RetryConfig's current value, which is then logged.
                                RetryConfig.retryRegistCount = retryVal;
                            } catch (Exception e) {
                                PushLog.logInfo("PushHandler", "retry-regist-count tag default setting. retry-regist-count: " + RetryConfig.retryRegistCount);
                            }

                            // mqtt-timeout (optional)
                            try {
                                Node mqttTimeoutNode = upnsEl.getElementsByTagName("mqtt-timeout").item(0);
                                String mqttTimeoutVal = mqttTimeoutNode.getChildNodes().item(0).getNodeValue();
                                // An empty value means 10, and anything at or below 4 is raised to
                                // 4. Example: "2" stores 4 and "15" stores 15. The log line prints
                                // the raw text, not the clamped value. A missing or non-numeric
                                // value stores 10.
                                if (TextUtils.isEmpty(mqttTimeoutVal)) {
                                    mqttTimeoutVal = String.valueOf(10);
                                }
                                int mqttTimeout = Integer.parseInt(mqttTimeoutVal);
                                if (mqttTimeout <= 4) mqttTimeout = 4;
                                PushUtil.putIntStorage(mqttTimeout, ctx, "KEY_MQTT_TIMEOUT");
                                PushLog.logInfo("PushHandler", "mqtt-timeout: " + mqttTimeoutVal);
                            } catch (Exception e) {
                                PushLog.logInfo("PushHandler", "mqtt-timeout tag default setting. mqtt-timeout: 10");
                                PushUtil.putIntStorage(10, ctx, "KEY_MQTT_TIMEOUT");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException iox) {
                    iox.printStackTrace();
                }
            }
        }

        // Set after success or failure alike. A later call therefore does not retry even if
        // pushConfig was never created.
        manifestLoaded = true;
    }

    /**
     * Flow by type: "ALL" starts the register task, with the user or with "GUEST" depending on
     * policy, and then also falls through to registerServiceAndUser with the real id. A non-UPNS
     * type sets pushMode to 2, starts only the task and returns. UPNS types skip the task and go
     * straight to registerServiceAndUser.
     */
    public static void registerUser(Context ctx, String userId, String name) {
        if (pushConfig == null) loadManifest(ctx);
        if (!isValidUserId(ctx, userId)) return;

        if (pushConfig.propertyPushType.equals("ALL")) {
            if (pushConfig.policy.equals("user")) {
                startRegisterTask(ctx, userId, name);
            } else {
                startRegisterTask(ctx, "GUEST", "GUEST");
            }
        } else if (!PushUtil.isUpnsType(pushConfig.pushType)) {
            pushMode = 2;
            startRegisterTask(ctx, userId, name);
            return;
        }
        registerServiceAndUser(ctx, userId, name);
    }

    public static void sendReceiveConfirm(Context ctx, MessageInfo msgInfo) {
        Intent intent;
        String bundle;
        // Only a message whose pushType is "GCM" goes to the GCM action. Every other type,
        // including UPNC, is confirmed through the UPNS action.
        if (msgInfo.pushType.equals("GCM")) {
            intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".ACTION_GCM"));
            bundle = ".GCM_RECEIVE_CONFIRM";
        } else {
            intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".ACTION_UPNS"));
            bundle = ".UPNS_RECEIVE_CONFIRM";
        }
        intent.putExtra("BUNDLE", bundle);
        intent.putExtra("receive_msg_info", msgInfo);
        PushUtil.sendActionBroadcast(ctx, intent);
    }

    /**
     * Runs on AsyncTask's shared thread pool, so tasks started one after another may run at the
     * same time.
     */
    public static void startRegisterTask(Context ctx, String userId, String name) {
        if (pushConfig == null) loadManifest(ctx);
        RegisterTask task = new RegisterTask(ctx, userId, name);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * The isValidUserId check also loads pushConfig, so the direct pushConfig reads below see a
     * loaded configuration whenever the manifest parsed.
     */
    public static void registerServiceAndUser(Context ctx, String userId, String name) {
        if (!isValidUserId(ctx, userId)) return;

        long now = System.currentTimeMillis();
        // Throttle: calls within 3000 ms of the last accepted call are dropped, and a dropped call
        // does not move the timestamp. Example: an accepted call at 10000, then 12500 is dropped
        // (a gap of 2500) and 13001 is accepted.
        if (now - lastRegisterTime <= 3000L) {
            DebugLog.verbose("not yet time to regServiceAndUser.");
            return;
        }
        lastRegisterTime = now;

        LoginRequest config = getPushConfig(ctx);
        // In "inapp" mode, the service is started when no running service of this package has the
        // class name "UPNSService". It is started only if a UPNS_SERVER_URL is stored, but the
        // start message is logged either way.
        if (config.serviceType.equals("inapp")) {
            boolean serviceRunning = false;
            try {
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                // Only the first 100 running services are examined. Any exception from this lookup
                // is logged and leaves serviceRunning false.
                List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(100);
                for (int i = 0; i < services.size(); i++) {
                    ActivityManager.RunningServiceInfo serviceInfo = services.get(i);
                    if (serviceInfo.service.getPackageName().equals(ctx.getPackageName())
                        && serviceInfo.service.getClassName().equals("UPNSService")) {
                        serviceRunning = true;
                        break;
                    }
                }
            } catch (Exception e) {
                DebugLog.printException(e);
            }
            if (!serviceRunning) {
                String serverUrl = PushUtil.getStringStorage(ctx, "UPNS_SERVER_URL", null);
                if (serverUrl != null) {
                    startPushService(ctx);
                }
                PushLog.logInfo("PushHandler", "[registerUpnsServiceAndUser] start pushservice!!");
            }
        }

        PushUtil.putStringStorage(ctx, "CNAME", name);
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(ctx);
        guestAccount.cuid = userId;
        guestAccount.deviceId = PushUtil.getDeviceId(ctx);
        guestAccount.psid = PushUtil.getStringOrEmpty(ctx, "UPNS_PSID");

        // The channel sent is "UPNS" for ALL and pushType otherwise. Any non-GCM type with data
        // encryption becomes "UPNC". Example: ALL with encryption on sends "UPNC".
        String channelType;
        if ("ALL".equals(pushConfig.propertyPushType)) {
            channelType = "UPNS";
        } else {
            channelType = pushConfig.pushType;
        }
        if (!pushConfig.pushType.equals("GCM") && pushConfig.dataEncryption) {
            channelType = "UPNC";
        }
        guestAccount.pnsid = channelType;
        guestAccount.receiverServerUrl = pushConfig.receiverServerUrl;
        guestAccount.cname = name;

        String packageName = ctx.getPackageName();
        LoginRequest cfg = getPushConfig(ctx);
        String action;
        // In agent mode, the broadcast goes to the agent package's action. Otherwise it goes to
        // this app's own package action.
        if (cfg.serviceType.equals("agent")) {
            action = getPushConfig(ctx).agentPackageName;
        } else {
            action = packageName;
        }

        Intent intent = new Intent(app.util.Helpers.concat(action, ".ACTION_UPNS"));
        intent.putExtra("BUNDLE", ".UPNS_REG_SERVICE_AND_USER");
        intent.putExtra("regist_push_info", guestAccount);
        PushLog.logInfo("PushHandler", "[registerUpnsServiceAndUser] sendBroadcast!!");
        PushUtil.sendActionBroadcast(ctx, intent);
    }

    public static void startPushService(Context ctx) {
        if (pushConfig == null) loadManifest(ctx);
        if (!pushConfig.pushType.equals("GCM")) {
            String serverUrl = PushUtil.getStringStorage(ctx, "UPNS_SERVER_URL", null);
            if (serverUrl != null) {
                // Sent only for non-GCM types with a stored UPNS_SERVER_URL. The whole pushConfig
                // object travels as the push_config_info extra.
                Intent intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".START_PUSHSERVICE"));
                intent.putExtra("push_config_info", pushConfig);
                PushUtil.sendActionBroadcast(ctx, intent);
            }
        }
    }

    public static void stopPushService(Context ctx) {
        if (pushConfig == null) loadManifest(ctx);
        DebugLog.info("stop upns service");
        try {
            // A stop is sent only for the UPNS channels, the ones startPushService starts.
            // Exceptions, such as a null pushType, are swallowed.
            if (!(pushConfig.pushType.equals("GCM") || pushConfig.pushType.equals("FCM"))) {
                Intent intent = new Intent(ctx.getPackageName() + ".STOP_PUSHSERVICE");
                PushUtil.sendActionBroadcast(ctx, intent);
            }
        } catch (Exception ignored) {}
    }

    // Unregisters the user from GCM
    public static void unregisterGcmUser(Context ctx, String userId) {
        // isValidUserId loads pushConfig if needed before policy and receiverServerUrl are read
        // below.
        if (!isValidUserId(ctx, userId)) return;
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(ctx);
        guestAccount.deviceId = PushUtil.getDeviceId(ctx);
        // Under any policy other than "user", the unregistration uses the "GUEST" id, the same one
        // used when registering.
        if (pushConfig.policy.equals("user")) {
            guestAccount.cuid = userId;
        } else {
            guestAccount.cuid = "GUEST";
            DebugLog.error("UnRegister GCM [ GUEST ]");
        }
        // The cname is a fixed literal rather than a registered name, and the same literal is used
        // in unregisterUpnsUser.
        guestAccount.cname = "\uc0d8\ud50c";
        guestAccount.receiverServerUrl = pushConfig.receiverServerUrl;
        guestAccount.pnsid = "GCM";
        guestAccount.psid = PushUtil.getStringOrEmpty(ctx, "GCM_PSID");
        Intent intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".ACTION_GCM"));
        intent.putExtra("BUNDLE", ".GCM_UNREG_USER");
        intent.putExtra("regist_push_info", guestAccount);
        PushUtil.sendActionBroadcast(ctx, intent);
    }

    // Unregisters the user from UPNS
    public static void unregisterUpnsUser(Context ctx, String userId) {
        if (!isValidUserId(ctx, userId)) return;
        GuestAccount guestAccount = new GuestAccount();
        guestAccount.appId = PushUtil.getProjectId(ctx);
        guestAccount.deviceId = PushUtil.getDeviceId(ctx);
        guestAccount.cuid = userId;
        guestAccount.cname = "\uc0d8\ud50c";
        guestAccount.receiverServerUrl = pushConfig.receiverServerUrl;
        // Only an exact "UPNS" type keeps "UPNS". Every other value, such as "UPNC" or "GCM", is
        // sent as "UPNC".
        guestAccount.pnsid = pushConfig.pushType.equals("UPNS") ? "UPNS" : "UPNC";
        guestAccount.psid = PushUtil.getStringOrEmpty(ctx, "UPNS_PSID");
        Intent intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".ACTION_UPNS"));
        intent.putExtra("BUNDLE", ".UPNS_UNREG_USER");
        intent.putExtra("regist_push_info", guestAccount);
        PushUtil.sendActionBroadcast(ctx, intent);
    }

    // Unregisters the push service
    public static void unregisterPushService(Context ctx) {
        // Needs no user id and does not load the manifest. It only broadcasts the
        // unregister-service bundle to this app's UPNS action.
        Intent intent = new Intent(ActionIntents.actionName(ctx, new StringBuilder(), ".ACTION_UPNS"));
        intent.putExtra("BUNDLE", ".UPNS_UNREG_PUSHSERVICE");
        PushUtil.sendActionBroadcast(ctx, intent);
    }

    /**
     * Whether the device is registered under this user: the stored CUID is the id and the
     * configured channel has a PSID.
     */
    public static boolean isRegistered(Context ctx, String userId) {
        if (pushConfig == null) loadManifest(ctx);
        // A GCM configuration checks GCM_PSID and every other type checks UPNS_PSID. The stored
        // CUID must equal the id exactly, including case.
        String psidKey = pushConfig.pushType.equals("GCM") ? "GCM_PSID" : "UPNS_PSID";
        return !TextUtils.isEmpty(userId) && userId.equals(PushUtil.getStringOrEmpty(ctx, "CUID"))
                && !TextUtils.isEmpty(PushUtil.getStringOrEmpty(ctx, psidKey));
    }

    // === Interface method implementations ===

    @Override
    public void onResult(int pushAction, Serializable serializedData) {
    }

    /**
     * Gson-style ObjectConstructor: each call returns a new, empty JsonFieldMap.
     */
    @Override
    public Object construct() {
        return new JsonFieldMap();
    }

    /**
     * Both message callbacks are no-ops. onMessageOpened always reports false.
     */
    @Override
    public void onMessageClosed(Message msg, boolean forceRetry) {
    }

    /**
     * The argument must be a Payload. Any other type fails the cast with a ClassCastException.
     */
    @Override
    public Object wrap(Object payload) {
        return new PayloadWrapper((Payload) payload);
    }

    @Override
    public boolean onMessageOpened(Message msg) {
        return false;
    }

    /**
     * Returns the current value of the static ServiceProvider.provider field at the moment of the
     * call.
     */
    @Override
    public Object get() {
        return ServiceProvider.provider;
    }

    /**
     * Both queries pass their arguments straight to ProviderUtils and return its result unchanged.
     */
    @Override
    public int queryFlag(Context ctx, String userId, boolean isUpns) {
        return ProviderUtils.queryFlag(ctx, userId, isUpns);
    }

    @Override
    public int query(Context ctx, String packageName) {
        return ProviderUtils.query(ctx, packageName);
    }

    /**
     * Resetting does nothing here: pushConfig, manifestLoaded and the other statics are not
     * cleared.
     */
    @Override
    public void reset() {
    }
}

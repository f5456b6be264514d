/*
 * A Runnable with eight branches chosen by kind: stamp an event with system metadata and send it
 * (0, 1), queue measurement service work (2, 3, 5), log and bundle an event through the connected
 * service (4), close a cascading submenu (6), or handle a push message (any other kind, 7 from its
 * constructor). The four Object fields mean different things per kind, so constructors must place
 * values where run() casts them. Kind 3 queues a new kind-4 instance, and the push branch posts
 * PushFollowUpTask callbacks holding this instance.
 */
package app.push2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.LocaleList;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.view.menu.CascadingMenuPopup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.os.LocaleListCompat;
import androidx.core.os.LocaleListPlatformWrapper;

import com.google.android.gms.common.internal.Preconditions;
import app.cipher.PushCipher;
import app.core.Component;
import app.core.ServiceTask;
import app.gcm.Codec;
import app.measurement.EventData;
import app.measurement.MeasurementHost;
import measurement.AppRecord;
import measurement.MeasurementLog;
import app.measurement.MeasurementService;
import app.measurement.MeasurementUtils;
import app.measurement.ServiceClient;
import app.event.EventEnvelope;
import app.support.ValueHolder;
import app.push.PushUtil;
import app.internal.DebugLog;
import app.internal.PushLog;
import app.lang.Checks;
import app.sysinfo.SystemInfo;
import app.tasks.PushFollowUpTask;
import helper.PushHelper;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import m.client.push.library.receiver.UpnsActionReceiver;
import m.client.push.library.service.UPNSJobService;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushDispatchTask implements Runnable {
    /**
     * Fixed by each constructor; a value outside 0 to 6 runs the push-message branch under
     * default.
     */
    public final int kind;
    /**
     * A String in every branch except kind 6, where it holds the MenuItemHoverListener.
     */
    public final Object payload;
    /**
     * Per kind: the EventLogger, an AtomicReference, a BundleReceiver, the EventData, the menu
     * info, or the push Context.
     */
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Kind 6: the hover listener, menu info (which may be null), item and menu are stored for the
     * submenu branch of run().
     */
    public PushDispatchTask(MenuItemHoverListener hoverListener, CascadingMenuPopup.CascadingMenuInfo menuInfo, MenuItemImpl item,
            MenuBuilder menu) {
        this.kind = 6;
        this.payload = hoverListener;
        this.target = menuInfo;
        this.argument = item;
        this.extra = menu;
    }

    @Override
    public final void run() {
        // kind selects which task this instance runs
        switch (kind) {
            case 0: {
                // Kinds 0 and 1 both stamp the ValueHolder's details with the event name, attach a
                // fresh SystemInfo, then send the event through the logger's transport.
                EventLogger logger = (EventLogger) target;
                ValueHolder event = (ValueHolder) argument;
                LogEventType eventName = (LogEventType) extra;
                String libraryName = (String) payload;
                // Throws NullPointerException here if logger is null, before the event is changed.
                logger.getClass();
                EventEnvelope details = (EventEnvelope) event.details;
                details.eventName = eventName;
                MlOptions options = (MlOptions) details.options;
                // "NA" stays as the SDK version when options are null or their version is null or
                // empty.
                String sdkVersion = "NA";
                if (options != null) {
                    int level = MlPlatform.level;
                    String version = options.version;
                    if (!(version == null || version.isEmpty())) {
                        sdkVersion = version;
                    }
                }
                SystemInfo info = new SystemInfo();
                info.appId = logger.appId;
                info.appVersion = logger.appVersion;
                MlLanguageList languages;
                // Language tags of the system locales, built once and cached.
                synchronized (EventLogger.class) {
                    languages = EventLogger.languages;
                    // Only the first caller under the class lock builds the list; later runs reuse
                    // the cached static, so a locale change after that is not picked up.
                    if (languages == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        LocaleListCompat holder = new LocaleListCompat(new LocaleListPlatformWrapper(locales));
                        // Starts with room for 4 tags and grows as locales are added.
                        Object[] tags = new Object[4];
                        int count = 0;
                        int index = 0;
                        while (index < holder.impl.locales.size()) {
                            Locale locale = holder.impl.locales.get(index);
                            String tag = locale.toLanguageTag();
                            // Throws NullPointerException if a locale yields a null tag.
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                // Growth is length * 1.5 + 1, for example 4 becomes 4 + 2 + 1 = 7,
                                // and 7 becomes 7 + 3 + 1 = 11.
                                int capacity = length + (length >> 1) + 1;
                                if (capacity < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    capacity = highestOneBit + highestOneBit;
                                }
                                // A negative capacity means the int arithmetic overflowed, so it
                                // is clamped to Integer.MAX_VALUE.
                                if (capacity < 0) {
                                    capacity = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, capacity);
                            }
                            tags[count] = tag;
                            index++;
                            count = newCount;
                        }
                        MlListIterator emptyIterator = MlListBase.EMPTY_ITERATOR;
                        // No locales maps to the shared EMPTY list; otherwise the array is passed
                        // along with the count of filled slots, since slots past count may be
                        // unused.
                        languages = count == 0 ? MlLanguageList.EMPTY : new MlLanguageList(tags, count);
                        EventLogger.languages = languages;
                    }
                }
                info.languages = languages;
                info.isClearcutClient = Boolean.TRUE;
                info.sdkVersion = sdkVersion;
                info.libraryName = libraryName;
                // The instance id comes from versionResult when it reports success; otherwise
                // versionSource supplies it, so the field is set even if that lookup failed or has
                // not finished.
                info.instanceId = logger.versionResult.isSuccessful()
                        ? (String) logger.versionResult.getResult()
                        : logger.versionSource.getVersion();
                info.apiLevel = 10;
                info.moduleVersion = logger.moduleVersion;
                // systemInfo is set before sending, so the transport receives the filled-in
                // metadata.
                event.systemInfo = info;
                logger.transport.send(event);
                return;
            }
            case 1: {
                // Same flow as kind 0, except the event name is chosen by the caller and the
                // version must pass Checks.isEmptyOrBlank.
                EventLogger logger = (EventLogger) target;
                ValueHolder event = (ValueHolder) argument;
                LogEventType eventName = (LogEventType) extra;
                String libraryName = (String) payload;

                logger.getClass();

                EventEnvelope details = (EventEnvelope) event.details;
                details.eventName = eventName;
                MlOptions options = (MlOptions) details.options;
                String sdkVersion = "NA";
                if (options != null) {
                    String version = options.version;
                    if (!Checks.isEmptyOrBlank(version)) {
                        // Preconditions.checkNotEmpty throws IllegalArgumentException on a null or
                        // empty version, a second guard on top of the blank check.
                        Preconditions.checkNotEmpty(version);

                        sdkVersion = version;
                    }

                }
                SystemInfo info = new SystemInfo();

                info.appId = logger.appId;
                info.appVersion = logger.appVersion;
                MlLanguageList languages;
                // Language tags of the system locales, built once and cached.
                synchronized (EventLogger.class) {
                    languages = EventLogger.languages;
                    // Shares the EventLogger.languages cache with kind 0, so whichever branch runs
                    // first fills it for both.
                    if (languages == null) {
                        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
                        LocaleListCompat holder = new LocaleListCompat(new LocaleListPlatformWrapper(locales));
                        Object[] tags = new Object[4];
                        int count = 0;
                        int index = 0;
                        while (index < holder.impl.locales.size()) {
                            Locale locale = holder.impl.locales.get(index);
                            String tag = locale.toLanguageTag();
                            tag.getClass();
                            int newCount = count + 1;
                            int length = tags.length;
                            if (length < newCount) {
                                int capacity = length + (length >> 1) + 1;
                                if (capacity < newCount) {
                                    int highestOneBit = Integer.highestOneBit(count);
                                    capacity = highestOneBit + highestOneBit;
                                }
                                if (capacity < 0) {
                                    capacity = Integer.MAX_VALUE;
                                }
                                tags = Arrays.copyOf(tags, capacity);
                            }
                            tags[count] = tag;
                            index++;
                            count = newCount;
                        }
                        MlListIterator emptyIterator = MlListBase.EMPTY_ITERATOR;
                        languages = count == 0 ? MlLanguageList.EMPTY : new MlLanguageList(tags, count);
                        EventLogger.languages = languages;
                    }
                }
                info.languages = languages;
                info.isClearcutClient = Boolean.TRUE;
                info.sdkVersion = sdkVersion;
                info.libraryName = libraryName;
                info.instanceId = logger.versionResult.isSuccessful()
                        ? (String) logger.versionResult.getResult()
                        : logger.versionSource.getVersion();
                info.apiLevel = 10;
                info.moduleVersion = logger.moduleVersion;
                event.systemInfo = info;
                logger.transport.send(event);

                return;
            }
            case 2: {
                // Kind 2: the client is taken from the component's host, and the thread and
                // initialization checks run before any state is read.
                ServiceClient client = ((MeasurementHost) ((Component) extra).host).getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();

                AppRecord appInfo = client.getAppInfo(false);
                String origin = (String) payload;
                String name = (String) argument;
                AtomicReference atomicReference = (AtomicReference) target;

                // The AtomicReference, origin, name and app info are handed to a ServiceTask of
                // variant 2, passed to runWhenConnected instead of being run here.
                client.runWhenConnected(new ServiceTask(client, atomicReference, origin, name, appInfo, 2));
                return;
            }
            case 3: {
                // Kind 3: the client comes from the dynamite service's host; bundling proceeds
                // only when Google Play services is available.
                ServiceClient client = ((AppMeasurementDynamiteService) extra).host.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();

                MeasurementHost host = (MeasurementHost) client.host;
                Component utils = host.utils;
                MeasurementHost.checkComponent(utils);

                // A result of 0 is ConnectionResult.SUCCESS; any other result takes the warning
                // path.
                int available = GoogleApiAvailabilityLight.INSTANCE.isGooglePlayServicesAvailable(((MeasurementHost) utils.host).context, 12451000);
                com.google.android.gms.internal.measurement.BundleReceiver receiver =
                        (com.google.android.gms.internal.measurement.BundleReceiver) target;
                if (available != 0) {
                    MeasurementLog logger = host.logger;
                    MeasurementHost.checkLogger(logger);
                    logger.warning.log("Not bundling data. Service unavailable or out of date");
                    MeasurementUtils measurementUtils = host.utils;
                    MeasurementHost.checkComponent(measurementUtils);
                    // The receiver is still answered, with an empty array, so it gets a reply even
                    // when nothing is bundled.
                    measurementUtils.returnBytes(receiver, new byte[0]);
                } else {
                    EventData event = (EventData) argument;
                    String packageName = (String) payload;

                    // The generic constructor puts client in extra, event in target, packageName
                    // in payload and receiver in argument, matching the casts in kind 4.
                    client.runWhenConnected(new PushDispatchTask(client, event, packageName, receiver, 4));
                }

                return;
            }
            case 4: {
                // Kind 4 always answers the receiver: with the bundle bytes on success, or with
                // null when the service is gone or a RemoteException is caught.
                ServiceClient client = (ServiceClient) extra;
                com.google.android.gms.internal.measurement.BundleReceiver receiver =
                        (com.google.android.gms.internal.measurement.BundleReceiver) argument;
                // Remains null unless logEventAndBundle returns.
                byte[] bundle = null;
                try {
                    try {
                        MeasurementService service = client.service;
                        if (service == null) {
                            MeasurementLog logger = ((MeasurementHost) client.host).logger;
                            MeasurementHost.checkLogger(logger);
                            logger.error.log("Discarding data. Failed to send event to service to bundle");
                        } else {
                            bundle = service.logEventAndBundle((EventData) target, (String) payload);
                            // The timeout is reset only after a successful call to the service.
                            client.resetTimeout();
                        }
                    } catch (RemoteException e) {
                        MeasurementLog logger = ((MeasurementHost) client.host).logger;
                        MeasurementHost.checkLogger(logger);
                        logger.error.logWithValue(e, "Failed to send event to the service to bundle");
                    }
                } catch (Throwable th) {
                    MeasurementUtils utils = ((MeasurementHost) client.host).utils;
                    MeasurementHost.checkComponent(utils);
                    utils.returnBytes(receiver, bundle);
                    throw th;
                }
                MeasurementUtils utils = ((MeasurementHost) client.host).utils;
                MeasurementHost.checkComponent(utils);
                utils.returnBytes(receiver, bundle);
                return;
            }
            case 5: {
                // Kind 5 follows kind 2, but takes the client from the dynamite service and passes
                // a BundleReceiver to a ServiceTask of variant 3 instead of an AtomicReference.
                ServiceClient client = ((AppMeasurementDynamiteService) extra).host.getServiceClient();
                client.checkOnWorkerThread();
                client.checkInitialized();

                AppRecord appInfo = client.getAppInfo(false);
                String origin = (String) payload;
                String name = (String) argument;
                com.google.android.gms.internal.measurement.BundleReceiver receiver =
                        (com.google.android.gms.internal.measurement.BundleReceiver) target;

                client.runWhenConnected(new ServiceTask(client, origin, name, appInfo, receiver, 3));
                return;
            }
            case 6: {
                CascadingMenuPopup.CascadingMenuInfo menuInfo = (CascadingMenuPopup.CascadingMenuInfo) target;
                // With a recorded submenu, closeImmediately is true only around close(false) and
                // reset right after, so the flag affects just this close.
                if (menuInfo != null) {
                    MenuItemHoverListener hoverListener = (MenuItemHoverListener) payload;

                    CascadingMenuPopup popup = (CascadingMenuPopup) hoverListener.popup;
                    popup.closeImmediately = true;
                    menuInfo.menu.close(false);
                    popup.closeImmediately = false;
                }

                MenuItem menuItem = (MenuItem) argument;
                // Disabled items and items without a submenu are left alone.
                if (menuItem.isEnabled()) {
                    if (menuItem.hasSubMenu()) {
                        ((MenuBuilder) extra).performItemAction(menuItem, null, 4);
                    }
                }

                return;
            }
            default: {
                // Push branch: payload is the raw JSON, argument its sequence number, target the
                // Context and extra the PushHelper.
                PushHelper upnsHandler = (PushHelper) extra;
                String payloadJson = (String) payload;
                try {
                    // A null or empty payload is only logged and dropped.
                    if (TextUtils.isEmpty(payloadJson)) {
                        PushLog.log("GCMIntentService", "JsonString::: " + payloadJson);
                        return;
                    }
                    // The text DOZ_DUMMY anywhere in the payload, not a parsed field, picks the
                    // wake-up path over normal delivery.
                    boolean dozDummy = payloadJson.contains("DOZ_DUMMY");
                    String seqno = (String) argument;
                    Context context = (Context) target;
                    if (!dozDummy) {
                        // Normal messages are de-duplicated by seqno; a new seqno is recorded
                        // before parsing, so a message whose JSON then fails to parse is still
                        // marked as seen.
                        if (PushUtil.isSeqnoProcessed(context, seqno)) {
                            String tag = "fcm multi push";
                            PushLog.log(tag, "============== multiple fcm message seqno [ " + seqno + "] exception =============");
                            return;
                        }
                        PushUtil.recordFcmSeqno(context, seqno);
                        // Malformed JSON throws JSONException, caught at the bottom of this
                        // branch.
                        JSONObject message = new JSONObject(payloadJson);
                        // Either object is null when missing; a put on a null object then throws
                        // inside the decrypt try blocks and is logged as a decrypt error.
                        JSONObject aps = message.optJSONObject("aps");
                        JSONObject mps = message.optJSONObject("mps");
                        if (mps != null) {
                            mps.optString("appid");
                        }
                        // The broadcast action is the package name followed by
                        // .GCM_MESSAGE_ARRIVED.
                        Intent intent = new Intent(context.getPackageName() + ".GCM_MESSAGE_ARRIVED");
                        // The enc value picks the key: PBK uses the stored Codec key further down,
                        // PVK the saved GCM_PSID, and any other value sends the message without
                        // decryption.
                        String encType = PushUtil.getJsonString(mps, "enc");
                        if (!encType.equals("PBK")) {
                            if (encType.equals("PVK")) {
                                String alert = PushUtil.getJsonString(aps, "alert");
                                String ext = PushUtil.getJsonString(mps, "ext");
                                String psid = PushUtil.getStringOrEmpty(context, "GCM_PSID");
                                // Alert and ext are decrypted separately; a failure in one leaves
                                // that field as received while the other can still be replaced.
                                try {
                                    String decryptedAlert = new String(PushCipher.decrypt(alert, psid));
                                    aps.put("alert", decryptedAlert);
                                    message.put("aps", aps);
                                    DebugLog.debug(decryptedAlert);
                                } catch (Exception e) {
                                    DebugLog.error("[IntentService] alert decrypt error");
                                }
                                try {
                                    String decryptedExt = new String(PushCipher.decrypt(ext, psid));
                                    mps.put("ext", decryptedExt);
                                    message.put("mps", mps);
                                    DebugLog.debug(decryptedExt);
                                } catch (Exception e) {
                                    DebugLog.error("[IntentService] ext decrypt error");
                                }
                            }
                            // Extras carry the possibly decrypted JSON, the PSID, and the
                            // untouched payload both as text and as bytes in the platform default
                            // charset.
                            intent.putExtra("JSON", message.toString());
                            intent.putExtra("PSID", PushUtil.getStringOrEmpty(context, "GCM_PSID"));
                            intent.putExtra("ORIGINAL_PAYLOAD_STRING", payloadJson);
                            intent.putExtra("ORIGINAL_PAYLOAD_BYTES", payloadJson.getBytes());
                            // The screen-lock setting defaults to true when unset; new Handler()
                            // binds to the calling thread's Looper, so this must run on a thread
                            // that has one.
                            if (PushUtil.getBooleanStorage(context, "KEY_USE_SCREEN_LOCK", true)) {
                                UPNSJobService.getInstance().getClass();
                                UPNSJobService.acquireScreenLock(context, true);
                                // PushFollowUpTask variant 2 runs 15000 ms later with this task.
                                new Handler().postDelayed(new PushFollowUpTask(this, 2), 15000);
                            }
                            PushUtil.dispatchLocalBroadcast(context, ".GCM_MESSAGE_ARRIVED", intent);
                            return;
                        }
                        String alert = PushUtil.getJsonString(aps, "alert");
                        String ext = PushUtil.getJsonString(mps, "ext");
                        // Stays empty if loading or decoding the stored value throws.
                        String key = "";
                        try {
                            Codec codec = Codec.getInstance(context);
                            String keyName = Codec.keyName;
                            codec.getClass();
                            String stored = Codec.loadValue(keyName);
                            key = Codec.decode(stored);
                        } catch (Exception ignored) {
                        }
                        try {
                            // A 16-character key is doubled to 32 characters, the same value
                            // written twice; keys of any other length are used as they are.
                            if (key.length() == 16) {
                                key = key + key;
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            String decryptedAlert = new String(PushCipher.decrypt(alert, key));
                            aps.put("alert", decryptedAlert);
                            message.put("aps", aps);
                            DebugLog.debug(decryptedAlert);
                        } catch (Exception e) {
                            DebugLog.error("[IntentService] alert decrypt error");
                        }
                        try {
                            String decryptedExt = new String(PushCipher.decrypt(ext, key));
                            mps.put("ext", decryptedExt);
                            message.put("mps", mps);
                            DebugLog.debug(decryptedExt);
                        } catch (Exception e) {
                            DebugLog.error("[IntentService] ext decrypt error");
                        }
                        // Same extras, broadcast and screen-lock handling as the non-PBK path.
                        intent.putExtra("JSON", message.toString());
                        intent.putExtra("PSID", PushUtil.getStringOrEmpty(context, "GCM_PSID"));
                        intent.putExtra("ORIGINAL_PAYLOAD_STRING", payloadJson);
                        intent.putExtra("ORIGINAL_PAYLOAD_BYTES", payloadJson.getBytes());
                        if (PushUtil.getBooleanStorage(context, "KEY_USE_SCREEN_LOCK", true)) {
                            UPNSJobService.getInstance().getClass();
                            UPNSJobService.acquireScreenLock(context, true);
                            new Handler().postDelayed(new PushFollowUpTask(this, 2), 15000);
                        }
                        PushUtil.dispatchLocalBroadcast(context, ".GCM_MESSAGE_ARRIVED", intent);
                        return;
                    }
                    // A DOZ_DUMMY message only wakes the push service; nothing is delivered.
                    DebugLog.info("UPNS START : true");
                    // The stop flag is cleared first, so it is off even when the message is then
                    // dropped as a duplicate.
                    PushUtil.putBooleanStorage(context, "UPNS_STOP", false);
                    boolean isDuplicate = false;
                    // A null context, an empty seqno or "0" is never treated as a duplicate;
                    // otherwise the seqno is looked up in the comma-separated KEY_UPNS_SEQNOS
                    // list, e.g. stored "12,15" with seqno "15" is a duplicate.
                    if (context != null && !TextUtils.isEmpty(seqno) && !"0".equals(seqno)) {
                        String seenSeqnos = PushUtil.getStringStorage(context, "KEY_UPNS_SEQNOS", "");
                        try {
                            if (!TextUtils.isEmpty(seenSeqnos)) {
                                // Matching is by whole entries after split, so "5" does not match
                                // "15".
                                isDuplicate = new ArrayList<>(Arrays.asList(seenSeqnos.split(","))).contains(seqno);
                            }
                        } catch (Exception e) {
                            DebugLog.printException(e);
                        }
                    }
                    if (isDuplicate) {
                        DebugLog.info("UPNS is already received ");
                        return;
                    }
                    PushLog.log("GCM IntentService", "[IntentService] DOZ_DUMMY received.");

                    try {
                        // A null handler throws NullPointerException here, which the outer catch
                        // prints; the delayed follow-ups below are still posted.
                        upnsHandler.getClass();

                        try {
                            // A broadcast to UpnsActionReceiver is set as an alarm clock; the
                            // PendingIntent carries FLAG_IMMUTABLE as its mutability flag, and
                            // failures are ignored so the start below still runs.
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            PendingIntent wakeUpIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, UpnsActionReceiver.class), PendingIntent.FLAG_IMMUTABLE);

                            // Wall-clock time is used because setAlarmClock takes its trigger in
                            // the RTC time base, here 500 ms from now.
                            long triggerAt = System.currentTimeMillis() + 500;

                            alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAt, null), wakeUpIntent);
                        } catch (Exception ignored) {
                        }

                        // Order is start, screen lock, then restart scheduling; an exception in
                        // one step skips the later ones.
                        PushHelper.startUpns(upnsHandler, context);

                        UPNSJobService.getInstance().getClass();
                        UPNSJobService.acquireScreenLock(context, true);

                        PushHelper.scheduleRestart(upnsHandler, context);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Follow-ups of variant 0 after 100 ms and variant 1 after 5000 ms are posted
                    // on the calling thread's Looper, whether or not the start succeeded.
                    new Handler().postDelayed(new PushFollowUpTask(this, 0), 100);
                    new Handler().postDelayed(new PushFollowUpTask(this, 1), 5000);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Kind 0: the event name is always INPUT_IMAGE_CONSTRUCTION rather than passed in.
     */
    public PushDispatchTask(EventLogger logger, ValueHolder event, String libraryName) {
        this.kind = 0;
        LogEventType eventName = LogEventType.INPUT_IMAGE_CONSTRUCTION;
        this.target = logger;
        this.argument = event;
        this.extra = eventName;
        this.payload = libraryName;
    }

    /**
     * Kind 1: the caller chooses the event name.
     */
    public PushDispatchTask(EventLogger logger, ValueHolder event, LogEventType eventName, String libraryName) {
        this.kind = 1;
        this.target = logger;
        this.argument = event;
        this.extra = eventName;
        this.payload = libraryName;
    }

    /**
     * Kind 3: the receiver gets an empty array when Play services is unavailable, and otherwise a
     * reply from the kind-4 task queued in run().
     */
    public PushDispatchTask(AppMeasurementDynamiteService service,
            com.google.android.gms.internal.measurement.BundleReceiver receiver, EventData event, String packageName) {
        this.kind = 3;
        this.extra = service;
        this.target = receiver;
        this.argument = event;
        this.payload = packageName;
    }

    /**
     * Kind 7 has no case of its own and runs the push branch through default.
     */
    public PushDispatchTask(PushHelper handler, String payloadJson, Context context, String seqno) {
        this.kind = 7;
        this.extra = handler;
        this.payload = payloadJson;
        this.target = context;
        this.argument = seqno;
    }

    /**
     * Used for kinds without a dedicated constructor, such as 2, 4 and 5; the caller must put
     * objects in the slots the chosen case casts, or run() throws ClassCastException.
     */
    public PushDispatchTask(Object extra, Object target, String payload, Object argument, int kind) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
        this.payload = payload;
        this.argument = argument;
    }
}

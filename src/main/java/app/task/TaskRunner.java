/*
 * Bundles many small deferred actions into one Runnable whose kind field picks the action that run
 * performs on the two untyped operands, first and second. The constructors only store the
 * operands. Each branch casts them to the types it needs, so pairing a kind with the wrong
 * operands fails with ClassCastException only when run executes. The branches cover future
 * callbacks, text-field end-icon cleanup, messenger IPC binding and timeouts, API client
 * connection and sign-in results, push reconnect and subscription bookkeeping, reference-queue
 * draining, serial executors, WorkManager constraint work, image-load dispatch, font callbacks,
 * and measurement startup, install-referrer and conditional-property work. Any throwable escaping
 * a branch is rethrown unchecked through rethrow.
 */
package app.task;

import android.app.Application;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.app.ActivityRecreator;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Consumer;
import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.background.greedy.DelayedWorkTracker;
import androidx.work.impl.constraints.controllers.ConstraintController;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.utils.futures.SettableFuture;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import api.ApiKey;
import api.ApiManager;
import api.ApiRunnable;
import api.ClientHolder;
import api.SignInHandler;

import app.push.PushUtil;
import app.push.receiver.ReconnectCallback;
import app.push.receiver.ServiceInitTask;

import appearance.FontHolder;

import binder.BaseProxy;

import cache.PrimaryCache;
import cache.SecondaryCache;

import client.BaseClient;

import com.google.android.gms.internal.measurement.FlagSupplier;
import com.google.android.gms.internal.measurement.IGetInstallReferrerService;
import com.google.android.gms.internal.measurement.InitializationParams;
import com.google.android.gms.internal.measurement.InstallReferrerServiceProxy;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.ClearTextWatcher;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.EndCompoundLayout;
import com.google.android.material.textfield.EndIconTextWatcher;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

import common.AccountAccessor;
import common.AccountAccessorBase;
import common.AccountResolution;
import common.BinderProxy;
import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.tasks.TaskCompletionSource;

import connect.ClientConnection;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

import app.imageloader.ImageLoaderConfiguration;
import app.imageloader.ImageLoaderEngine;
import app.imageloader.LoadTask;
import engine.MessengerHandle;

import executors.ExecutorFactory;

import handlers.ResultDispatcher;

import ipc.ConnectionTask;
import ipc.MessengerConnection;
import ipc.PendingRequest;
import ipc.RequestException;

import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lifecycle.RefCountedState;

import logging.LogLevel;

import m.client.push.library.service.UPNSJobService;

import measurement.AppIdentity;
import measurement.AppRecord;
import measurement.ComponentHost;
import measurement.ConditionalProperty;
import measurement.ConsentState;
import measurement.ConsentType;
import measurement.DelayedTask;
import measurement.EventManager;
import measurement.EventStore;
import measurement.FeatureFlags;
import measurement.LongSetting;
import measurement.ManifestData;
import measurement.MeasurementConfig;
import measurement.MeasurementEngine;
import measurement.MeasurementLog;
import measurement.MeasurementPrefs;
import measurement.MeasurementRuntime;
import measurement.MeasurementUtils;
import measurement.ReferrerConnection;
import measurement.ReferrerHandler;
import measurement.RemoteService;
import measurement.RuntimeParams;
import measurement.ServiceBinder;
import measurement.SessionTracker;
import measurement.ThreadCheck;
import measurement.WorkerScheduler;

import packages.PackageInspector;

import payload.DispatchItem;

import app.internal.DebugLog;
import app.internal.PushLog;
import app.internal.RetryConfig;

import registry.SharedRegistry;

import signin.SignInResponse;

import com.google.android.gms.common.ConnectionResult;

import support.ResultCallback;
import support.ValueHolder;

/**
 * All three fields are final and set only by the constructors, so an instance always performs the
 * same action on the same operands. Running it more than once repeats that action.
 */
public final class TaskRunner
implements Runnable {
    /**
     * Selects the branch in run. Values 0 through 28 have their own case. Any other value, such as
     * 29 or -1, falls to the default conditional-property branch.
     */
    public final int kind;
    /**
     * Operand whose type depends on kind. Most branches treat it as the receiver or the callback,
     * for example the FutureCallback in kind 0 or the ReferrerConnection in kind 27.
     */
    public final Object second;
    /**
     * Operand whose type depends on kind. It is usually the argument handed to second, for example
     * the Future in kind 0 or the install-referrer service binder in kind 27.
     */
    public final Object first;

    /**
     * Fixes kind to 27, storing the connection as second and the referrer service as first. The
     * ServiceConnection argument is accepted but not stored.
     */
    public TaskRunner(ReferrerConnection connection, IGetInstallReferrerService service, ServiceConnection serviceConnection) {
        this.kind = 27;
        this.second = connection;
        this.first = service;
    }

    /**
     * Builds the measurement components, initializes each one once, logs startup hints and
     * resolves the default consent. It then either reports why uploading is impossible, or
     * reconciles the stored app ids and starts collection. It reads the MeasurementRuntime from
     * second and the RuntimeParams from first, and it marks prefs setupComplete on every path that
     * returns normally.
     */
    private final void initializeMeasurement() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.second;
        WorkerScheduler scheduler = runtime.scheduler;
        // The scheduler must be ready before its thread check. The check makes all of the
        // following preference and component work run on the worker thread.
        MeasurementRuntime.ensureReady(scheduler);
        scheduler.checkOnWorkerThread();
        MeasurementConfig config = runtime.config;
        // Each component is registered with the runtime and then stored in its runtime field.
        // Later steps, such as the read of runtime.identity for initialization, therefore see the
        // instances created here.
        ManifestData manifestData = new ManifestData(runtime);
        manifestData.register();
        runtime.manifestData = manifestData;
        RuntimeParams params = (RuntimeParams) this.first;
        AppIdentity identity = new AppIdentity(runtime, params.identitySeed);
        identity.register();
        runtime.identity = identity;
        EventStore eventStore = new EventStore(runtime);
        eventStore.register();
        runtime.eventStore = eventStore;
        RemoteService remoteService = new RemoteService(runtime);
        remoteService.register();
        runtime.remoteService = remoteService;
        MeasurementUtils utils = runtime.utils;
        // Utils, prefs and identity each carry their own initialized flag. A repeated call throws
        // IllegalStateException at the first flag already set, which happens after the components
        // above have been recreated but before anything is initialized again.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.initialize();
        MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
        // The runtime is notified after initialize returns and before the flag is set, so an
        // initialize that throws leaves initialized false.
        utilsRuntime.onComponentInitialized();
        utils.initialized = true;
        MeasurementPrefs prefs = runtime.prefs;
        if (prefs.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        prefs.initialize();
        ((MeasurementRuntime) prefs.runtime).onComponentInitialized();
        prefs.initialized = true;
        AppIdentity registeredIdentity = runtime.identity;
        if (registeredIdentity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        registeredIdentity.initialize();
        ((MeasurementRuntime) registeredIdentity.runtime).onComponentInitialized();
        registeredIdentity.initialized = true;
        MeasurementLog log = runtime.log;
        MeasurementRuntime.ensureReady(log);
        config.getVersion();
        Long version = 68000L;
        LogLevel info = log.info;
        info.logValue(version, "App measurement initialized, version");
        MeasurementRuntime.ensureReady(log);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppId = identity.getDebugAppId();
        // Debug-mode hints are logged only when no custom app id is set. For example, if
        // debugAppId is "app.a" and the system property also reads "app.a", the "enabled" hint is
        // logged. An empty id or a different property value gives the instruction hint, and
        // String.valueOf turns a null id into the text "null".
        if (TextUtils.isEmpty(runtime.customAppId)) {
            String message;
            if (TextUtils.isEmpty(debugAppId) ? false
                    : utilsRuntime.config.getSystemProperty("debug.firebase.analytics.app").equals(debugAppId)) {
                MeasurementRuntime.ensureReady(log);
                message = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
            } else {
                MeasurementRuntime.ensureReady(log);
                message = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        .concat(String.valueOf(debugAppId));
            }
            info.log(message);
        }
        MeasurementRuntime.ensureReady(log);
        log.debug.log("Debug-level message logging enabled");
        int expectedComponents = runtime.expectedComponents;
        AtomicInteger initializedComponents = runtime.initializedComponents;
        // A mismatch between expected and initialized component counts is only logged as an error.
        // Initialization still continues, and runtime.initialized is set right after.
        if (expectedComponents != initializedComponents.get()) {
            MeasurementRuntime.ensureReady(log);
            Integer expectedCount = runtime.expectedComponents;
            Integer actualCount = initializedComponents.get();
            log.error.logValues(expectedCount, actualCount, "Not all components initialized");
        }
        runtime.initialized = true;
        InitializationParams initParams = params.initParams;
        WorkerScheduler workerScheduler = runtime.scheduler;
        MeasurementRuntime.ensureReady(workerScheduler);
        workerScheduler.checkOnWorkerThread();
        MeasurementRuntime.ensureNonNull(prefs);
        ConsentState consent = prefs.getConsent();
        prefs.checkOnWorkerThread();
        // When no consent source was ever stored, the read returns 100. The code below also uses
        // 100 to mean that no default consent was applied.
        int storedConsentSource = prefs.getPreferences().getInt("consent_source", 100);
        Object configRuntime = config.runtime;
        Boolean adStorage = config.getBooleanSetting("google_analytics_default_allow_ad_storage");
        Boolean analyticsStorage = config.getBooleanSetting("google_analytics_default_allow_analytics_storage");
        // Starts at -10 and keeps that value only on the manifest branch, which never reassigns
        // it.
        int consentSource = -10;
        long startTime = runtime.startTime;
        EventManager eventManager = runtime.eventManager;
        ConsentState defaultConsent;
        // Manifest defaults win; otherwise a stored source or the init bundle decides the default consent.
        if (adStorage == null && analyticsStorage == null || !prefs.canOverrideConsent(-10)) {
            if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())
                    && (storedConsentSource == 0 || storedConsentSource == 30 || storedConsentSource == 10
                            || storedConsentSource == 30 || storedConsentSource == 30 || storedConsentSource == 40)) {
                MeasurementRuntime.ensureActive(eventManager);
                eventManager.applyDefaultConsent(ConsentState.UNSET, -10, startTime);
                defaultConsent = null;
                consentSource = 100;
            } else if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && initParams != null) {
                Bundle consentBundle = initParams.consentBundle;
                if (consentBundle != null && prefs.canOverrideConsent(30)) {
                    defaultConsent = ConsentState.fromBundle(consentBundle);
                    if (!defaultConsent.equals(ConsentState.UNSET)) {
                        consentSource = 30;
                    } else {
                        defaultConsent = null;
                        consentSource = 100;
                    }
                } else {
                    defaultConsent = null;
                    consentSource = 100;
                }
            } else {
                defaultConsent = null;
                consentSource = 100;
            }
        } else {
            defaultConsent = new ConsentState(adStorage, analyticsStorage);
        }
        // A chosen default is applied to the event manager and also replaces the consent read from
        // prefs. The updateConsent call that follows then sees the default rather than the stored
        // value.
        if (defaultConsent != null) {
            MeasurementRuntime.ensureActive(eventManager);
            eventManager.applyDefaultConsent(defaultConsent, consentSource, startTime);
            consent = defaultConsent;
        }
        MeasurementRuntime.ensureActive(eventManager);
        eventManager.updateConsent(consent);
        LongSetting firstOpenTime = prefs.firstOpenTime;
        // A stored value of 0 means first open was never recorded. Only then is the runtime's
        // startTime persisted. A later app-id change overwrites it again with the same startTime.
        if (firstOpenTime.get() == 0L) {
            MeasurementRuntime.ensureReady(log);
            Long firstOpen = startTime;
            log.verbose.logValue(firstOpen, "Persisting first open");
            firstOpenTime.set(startTime);
        }
        MeasurementRuntime.ensureActive(eventManager);
        ReferrerHandler referrerHandler = eventManager.referrerHandler;
        // The pending referrer is cleared only when the referrer handler is both available and
        // bound. Otherwise it stays stored.
        if (referrerHandler.isAvailable() && referrerHandler.isBound()) {
            MeasurementPrefs handlerPrefs = referrerHandler.runtime.prefs;
            MeasurementRuntime.ensureNonNull(handlerPrefs);
            handlerPrefs.pendingReferrer.set(null);
        }
        // When uploading is impossible but measurement is enabled, each missing permission is
        // logged. Outside instant apps and the service process, a missing receiver or service is
        // logged too, followed by a final disabled message. When measurement is not enabled,
        // nothing is logged here.
        if (!runtime.canUpload()) {
            if (runtime.isEnabled()) {
                MeasurementRuntime.ensureNonNull(utils);
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementRuntime.ensureReady(log);
                    log.error.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementRuntime.ensureReady(log);
                    log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context context = runtime.context;
                if (!PackageInspector.of(context).isInstantApp() && !config.isServiceProcess()) {
                    if (!MeasurementUtils.isReceiverEnabled(context)) {
                        MeasurementRuntime.ensureReady(log);
                        log.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceEnabled(context)) {
                        MeasurementRuntime.ensureReady(log);
                        log.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementRuntime.ensureReady(log);
                log.error.log("Uploading is not possible. App measurement disabled");
            }
        } else {
            boolean missingGmpAppId = TextUtils.isEmpty(runtime.getIdentity().getGmpAppId());
            ValueHolder appInstanceId = prefs.appInstanceId;
            boolean skipIdCheck = false;
            // skipIdCheck becomes true only when both the GMP app id and the admob app id are
            // empty. Only in that case are the app-id comparison and the storing of the ids
            // skipped.
            if (missingGmpAppId) {
                AppIdentity currentIdentity = runtime.getIdentity();
                currentIdentity.checkInitialized();
                skipIdCheck = TextUtils.isEmpty(currentIdentity.admobAppId);
            }
            // The stored app ids are compared with the current ones; a change resets local data.
            if (!skipIdCheck) {
                MeasurementRuntime.ensureNonNull(utils);
                String gmpAppId = runtime.getIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                AppIdentity currentIdentity = runtime.getIdentity();
                currentIdentity.checkInitialized();
                String admobAppId = currentIdentity.admobAppId;
                prefs.checkOnWorkerThread();
                SharedPreferences preferences = prefs.getPreferences();
                // The stored GMP and admob ids are compared with the current ones. A change
                // triggers a full reset of local measurement state.
                if (MeasurementUtils.appIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                        preferences.getString("admob_app_id", null))) {
                    MeasurementRuntime.ensureReady(log);
                    log.info.log("Rechecking which service to use due to a GMP App Id change");
                    prefs.checkOnWorkerThread();
                    prefs.checkOnWorkerThread();
                    Boolean measurementEnabled;
                    if (prefs.getPreferences().contains("measurement_enabled")) {
                        measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.clear();
                    editor.apply();
                    // clear() wipes every key, so measurement_enabled is read before the clear and
                    // written back afterwards. A stored false survives as false. A missing key
                    // stays missing rather than defaulting to true.
                    if (measurementEnabled != null) {
                        prefs.checkOnWorkerThread();
                        SharedPreferences.Editor enabledEditor = prefs.getPreferences().edit();
                        enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                        enabledEditor.apply();
                    }
                    // The local store and remote service state are reset, the first open time is
                    // restamped with startTime, and the app instance id is dropped, so data tied
                    // to the old id is not carried over.
                    runtime.getLocalStore().reset();
                    runtime.remoteService.resetState();
                    runtime.remoteService.restart();
                    firstOpenTime.set(startTime);
                    appInstanceId.set(null);
                }
                // The current ids are written whether or not they changed, so the next startup
                // compares against this run's values.
                String currentGmpAppId = runtime.getIdentity().getGmpAppId();
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                editor.putString("gmp_app_id", currentGmpAppId);
                editor.apply();
                AppIdentity latestIdentity = runtime.getIdentity();
                latestIdentity.checkInitialized();
                String currentAdmobAppId = latestIdentity.admobAppId;
                prefs.checkOnWorkerThread();
                SharedPreferences.Editor admobEditor = prefs.getPreferences().edit();
                admobEditor.putString("admob_app_id", currentAdmobAppId);
                admobEditor.apply();
            }
            // Without analytics-storage consent, the app instance id is cleared before being
            // copied into the event manager's cache, so the cache then holds null.
            if (!prefs.getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                appInstanceId.set(null);
            }
            MeasurementRuntime.ensureActive(eventManager);
            String instanceId = appInstanceId.get();
            eventManager.cachedAppInstanceId.set(instanceId);
            FlagSupplier.INSTANCE.flags.read();
            // Only when the rollout feature is on does the code probe for the remote config class.
            // Only a ClassNotFoundException leads to clearing a non-empty rollout state, with a
            // warning.
            if (config.isFeatureEnabled(null, FeatureFlags.remoteConfigRollouts)) {
                MeasurementRuntime.ensureNonNull(utils);
                try {
                    ((MeasurementRuntime) utils.runtime).context.getClassLoader()
                            .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                } catch (ClassNotFoundException exception) {
                    ValueHolder rolloutState = prefs.rolloutState;
                    if (!TextUtils.isEmpty(rolloutState.get())) {
                        MeasurementRuntime.ensureReady(log);
                        log.warning.log("Remote config removed with active feature rollouts");
                        rolloutState.set(null);
                    }
                }
            }
            // When both the GMP and admob ids are empty, setup is marked complete and the method
            // returns early. Collection start, the session timer reset and the remote requests
            // below are skipped.
            if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                AppIdentity currentIdentity = runtime.getIdentity();
                currentIdentity.checkInitialized();
                if (TextUtils.isEmpty(currentIdentity.admobAppId)) {
                    prefs.setupComplete.set(true);
                    return;
                }
            }
            boolean enabled = runtime.isEnabled();
            SharedPreferences sharedPreferences = prefs.sharedPreferences;
            // The deferred-collection flag is written only when neither the preferences nor the
            // manifest already hold a value. A null SharedPreferences counts as not holding one.
            // The flag is the inverse of enabled, so a disabled runtime stores true.
            if ((sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection"))
                    && !config.hasDeferredSetting()) {
                prefs.setDeferredCollection(!enabled);
            }
            if (enabled) {
                MeasurementRuntime.ensureActive(eventManager);
                eventManager.startCollection();
            }
            SessionTracker sessionTracker = runtime.sessionTracker;
            MeasurementRuntime.ensureActive(sessionTracker);
            sessionTracker.timer.reset();
            runtime.getRemoteService().fetchAppInstanceId(new AtomicReference<>());
            RemoteService service = runtime.getRemoteService();
            Bundle bundle = prefs.defaultEventParams.read();
            service.checkOnWorkerThread();
            service.checkInitialized();
            // The app record is built only after the worker-thread and initialization checks. It
            // is then enqueued with the stored default event parameters as one request on the
            // remote service.
            AppRecord record = service.buildAppRecord(false);
            service.enqueue(new ApiRunnable(service, record, bundle, 20));
        }
        prefs.setupComplete.set(true);
    }

    /**
     * Casts the operands according to kind and performs one action. Branches return after their
     * action, except where a wrapped task's failure is rethrown.
     */
    @Override
    public final void run() {
        // Throwables from the wrapped tasks pass through without being declared.
        try {
            switch (this.kind) {
                // A failed future reports its ExecutionException cause, or the exception itself
                // when the cause is null. A RuntimeException or Error thrown by getDone is passed
                // to onFailure unchanged. onSuccess is reached only when getDone returns.
                case 0: {
                    FutureCallback callback = (FutureCallback) this.second;
                    Object result;
                    try {
                        result = Futures.getDone((Future) this.first);
                    } catch (ExecutionException exception) {
                        Throwable cause = exception.getCause();
                        callback.onFailure(cause != null ? cause : exception);
                        return;
                    } catch (RuntimeException | Error failure) {
                        callback.onFailure(failure);
                        return;
                    }
                    callback.onSuccess(result);
                    return;
                }
                // first must be the EditText and second the EndCompoundLayout whose delegate is a
                // ClearTextEndIconDelegate. That delegate's watcher is removed from the field.
                case 1: {
                    ClearTextWatcher textWatcher = ((ClearTextEndIconDelegate) ((EndCompoundLayout) this.second).delegate).textWatcher;
                    ((EditText) this.first).removeTextChangedListener(textWatcher);
                    return;
                }
                // The popup state is pushed to the dropdown delegate first and stored in
                // popupShowing afterwards. During updatePopupState the delegate therefore still
                // holds the previous value.
                case 2: {
                    boolean popupShowing = ((AutoCompleteTextView) this.first).isPopupShowing();
                    EndIconTextWatcher watcher = (EndIconTextWatcher) this.second;
                    ((DropdownMenuEndIconDelegate) watcher.delegate).updatePopupState(popupShowing);
                    ((DropdownMenuEndIconDelegate) watcher.delegate).popupShowing = popupShowing;
                    return;
                }
                // The dropdown variant of kind 1. second's delegate must be a
                // DropdownMenuEndIconDelegate, and first an AutoCompleteTextView.
                case 3: {
                    EndIconTextWatcher textWatcher = ((DropdownMenuEndIconDelegate) ((EndCompoundLayout) this.second).delegate).textWatcher;
                    ((AutoCompleteTextView) this.first).removeTextChangedListener(textWatcher);
                    return;
                }
                // The password-toggle variant of kind 1. second's delegate must be a
                // PasswordToggleEndIconDelegate.
                case 4: {
                    EndIconTextWatcher textWatcher = ((PasswordToggleEndIconDelegate) ((EndCompoundLayout) this.second).delegate).textWatcher;
                    ((EditText) this.first).removeTextChangedListener(textWatcher);
                    return;
                }
                // Binding result for a messenger connection, handled under the connection's
                // monitor so the messenger, the state and the queued task change together. A null
                // binder fails the connection with code 0. Otherwise the binder is wrapped, state
                // becomes 2, and a ConnectionTask of kind 1 is queued on the client's executor. A
                // RemoteException while wrapping fails the connection with its message.
                case 5: {
                    MessengerConnection connection = (MessengerConnection) this.first;
                    IBinder binder = (IBinder) this.second;
                    synchronized (connection) {
                        if (binder == null) {
                            connection.fail("Null service connection", 0);
                        } else {
                            try {
                                connection.messenger = new MessengerHandle(binder);
                                connection.state = 2;
                                connection.client.executor.execute(new ConnectionTask(connection, 1));
                            } catch (RemoteException exception) {
                                connection.fail(exception.getMessage(), 0);
                            }
                        }
                    }
                    return;
                }
                // Timeout for one request. Only the request id is used to look it up again under
                // the lock, so a request already answered and removed is absent and nothing
                // happens.
                case 6: {
                    MessengerConnection connection = (MessengerConnection) this.first;
                    int requestId = ((PendingRequest) this.second).requestId;
                    synchronized (connection) {
                        PendingRequest request = (PendingRequest) connection.pendingRequests.get(requestId);
                        if (request != null) {
                            Log.w("MessengerIpcClient",
                                    new StringBuilder(31).append("Timing out request: ").append(requestId).toString());
                            // The request is removed before it is failed, then the connection is
                            // asked to unbind if no work is left.
                            connection.pendingRequests.remove(requestId);
                            request.fail(new RequestException("Timed out waiting for response", null));
                            connection.unbindIfIdle();
                        }
                    }
                    return;
                }
                // Connection result for an API client. It acts only while the manager still holds
                // a client for the connection's api key.
                case 7: {
                    ClientConnection connection = (ClientConnection) this.second;
                    ClientHolder holder = (ClientHolder) ((ApiManager) connection.manager).clients
                            .get((ApiKey) connection.apiKey);
                    if (holder != null) {
                        ConnectionResult status = (ConnectionResult) this.first;
                        if (status.code == 0) {
                            connection.connected = true;
                            BaseClient client = (BaseClient) connection.client;
                            // Sign-in clients get their remote service here only if an account
                            // accessor has already arrived. When the accessor arrives later, the
                            // sign-in branch of kind 8 fetches the service once it sees connected
                            // set.
                            if (client.requiresSignIn()) {
                                if (connection.connected) {
                                    AccountAccessor accessor = (AccountAccessor) connection.accountAccessor;
                                    if (accessor != null) {
                                        client.getRemoteService(accessor, (Set) connection.scopes);
                                    }
                                }
                            } else {
                                try {
                                    client.getRemoteService(null, client.getScopes());
                                } catch (SecurityException exception) {
                                    Log.e("GoogleApiManager", "Failed to get service from broker. ", exception);
                                    client.disconnect("Failed to get service from broker.");
                                    // A SecurityException from the broker disconnects the client
                                    // and reports a new ConnectionResult with code 10 to the
                                    // holder.
                                    holder.onConnectionFailed(new ConnectionResult(10), null);
                                }
                            }
                        } else {
                            holder.onConnectionFailed(status, null);
                        }
                    }
                    return;
                }
                // Sign-in result. Both the response status and the account-resolution status must
                // have code 0 before an accessor is built. Every path ends by disconnecting the
                // sign-in client.
                case 8: {
                    SignInResponse response = (SignInResponse) this.first;
                    ConnectionResult status = response.status;
                    boolean succeeded = status.code == 0;
                    SignInHandler handler = (SignInHandler) this.second;
                    if (succeeded) {
                        AccountResolution resolution = response.resolution;
                        Preconditions.checkNotNull(resolution);
                        status = resolution.status;
                        if (status.code == 0) {
                            ClientConnection callbacks = handler.callbacks;
                            IBinder binder = resolution.accessorBinder;
                            AccountAccessor accessor = null;
                            // A binder from the same process yields its local AccountAccessor
                            // directly. Otherwise the binder is wrapped in a BinderProxy with the
                            // account-accessor descriptor.
                            if (binder != null) {
                                int stubMarker = AccountAccessorBase.marker;
                                IInterface localInterface = binder
                                        .queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface
                                        : new BinderProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                            }
                            Set scopes;
                            // Both the accessor and the handler's scopes are required. They are
                            // stored on the callbacks, and the remote service is requested now
                            // only if the connection is already up. Otherwise the connection
                            // branch of kind 7 does it later. If either is missing, the callbacks
                            // fail with code 4.
                            if (accessor != null && (scopes = handler.scopes) != null) {
                                callbacks.accountAccessor = accessor;
                                callbacks.scopes = scopes;
                                if (callbacks.connected) {
                                    ((BaseClient) callbacks.client).getRemoteService(accessor, scopes);
                                }
                            } else {
                                Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                        new Exception());
                                callbacks.onFailed(new ConnectionResult(4));
                            }
                        } else {
                            String statusText = String.valueOf(status);
                            Exception trace = new Exception();
                            Log.wtf("SignInCoordinator",
                                    "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                            handler.callbacks.onFailed(status);
                        }
                    } else {
                        handler.callbacks.onFailed(status);
                    }
                    handler.signInClient.disconnect();
                    return;
                }
                // A reconnect is started only when the network check passes and a server URL is
                // stored. A missing URL logs a message. With a URL, the network is checked a
                // second time before the network error is logged.
                case 9: {
                    UPNSJobService currentService = UPNSJobService.instance;
                    UPNSJobService service = (UPNSJobService) this.second;
                    Context context = (Context) this.first;
                    String serverUrl = PushUtil.getStringOrEmpty(context, "UPNS_SERVER_URL");
                    if (PushUtil.checkNetwork(UPNSJobService.appContext) && !TextUtils.isEmpty(serverUrl)) {
                        new ReconnectCallback(service, context).executeAsync(16, UPNSJobService.appContext, null);
                    } else {
                        String message;
                        if (TextUtils.isEmpty(serverUrl)) {
                            message = "UPNS SERVER INFO( Url ) is NULL";
                        } else {
                            // With a URL, the network error is logged unless the network is back.
                            if (PushUtil.checkNetwork(UPNSJobService.appContext)) {
                                return;
                            }
                            message = "Network Error: Not connected.";
                        }
                        DebugLog.logMessage(message);
                    }
                    return;
                }
                // Subscribes with the stored psid. Any exception from subscribe or from reading
                // task.data is printed and ends the branch before any counters are reset.
                case 10: {
                    ServiceInitTask task = (ServiceInitTask) this.second;
                    UPNSJobService service;
                    try {
                        UPNSJobService.client.subscribe(UPNSJobService.psid);
                        service = (UPNSJobService) task.data;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                    // After a successful subscribe, the failure time and reconnect count are
                    // cleared, and connection details are logged.
                    UPNSJobService connectedService = (UPNSJobService) task.data;
                    try {
                        service.firstFailureTime = 0L;
                        service.reconnectCount = 0;
                        PushLog.log(service.logTag, "[UPNSService] \uc811\uc18d \uc131\uacf5!! upns server url:" + (String) this.first);
                        PushLog.log(connectedService.logTag,
                                "[UPNSService] \uc811\uc18d \uc131\uacf5!! \uc811\uc18d\uc544\uc774\ub514:"
                                + UPNSJobService.psid + " ::: \uad6c\ub3c5\uc815\ubcf4:" + UPNSJobService.psid);
                        String tag = connectedService.logTag;
                        StringBuilder keepAliveMessage = new StringBuilder("[UPNSService] \uc811\uc18d \uc131\uacf5!! Keep alive time:");
                        Context context = UPNSJobService.appContext;
                        long keepAliveInterval;
                        try {
                            keepAliveInterval = PushUtil.getLongStorage(0L, context, "KEY_MQTT_KEEPALIVE_INTERVAL");
                        } catch (Exception exception) {
                            DebugLog.logException(exception);
                            keepAliveInterval = 0L;
                        }
                        // A stored keep-alive interval of 0, or a failed read, is logged as 180. A
                        // stored 60 is logged as 60. The wait seconds in the next block default to
                        // 10 the same way. The long is cast to int only for the log text.
                        PushLog.log(tag, keepAliveMessage.append((int) (keepAliveInterval == 0L ? 180L : keepAliveInterval)).toString());
                        String waitTag = connectedService.logTag;
                        StringBuilder waitMessage = new StringBuilder("[UPNSService] \uc811\uc18d \uc131\uacf5!! Keep alive wait secs:");
                        Context waitContext = UPNSJobService.appContext;
                        long keepAliveWait;
                        try {
                            keepAliveWait = PushUtil.getLongStorage(0L, waitContext, "KEY_MQTT_KEEPALIVE_WAITSECS");
                        } catch (Exception exception) {
                            DebugLog.logException(exception);
                            keepAliveWait = 0L;
                        }
                        PushLog.log(waitTag, waitMessage.append((int) (keepAliveWait == 0L ? 10L : keepAliveWait)).toString());
                        // On success, the rollback marker is set to "N" and the short retry and
                        // reallocate intervals from RetryConfig are stored.
                        PushUtil.putStringStorage(UPNSJobService.appContext, "ROLLBACK_CON", "N");
                        PushUtil.putLongStorage(RetryConfig.retryIntervalShort, UPNSJobService.appContext, "retryInterval");
                        PushUtil.putIntStorage(RetryConfig.reallocateIntervalShort, UPNSJobService.appContext, "retryReallocateInterval");
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    return;
                }
                // first is the ReferenceQueue and second the Set of tracked references.
                // queue.remove blocks until the garbage collector enqueues a reference, so this
                // loop occupies its thread until the set is empty.
                case 11: {
                    ReferenceQueue queue = (ReferenceQueue) this.first;
                    // Drains collected references until none are tracked anymore.
                    while (!((Set) this.second).isEmpty()) {
                        try {
                            // A reference no longer in its set was already handled elsewhere, so
                            // it is skipped. Otherwise it is cleared and its cleanup runs exactly
                            // once here.
                            ResultCallback reference = (ResultCallback) queue.remove();
                            if (!reference.references.remove(reference)) {
                                continue;
                            }
                            reference.clear();
                            reference.cleanup.run();
                        } catch (InterruptedException exception) {
                            // interrupted while waiting; the loop checks again
                        }
                    }
                    return;
                }
                // Releases one hold on a reference-counted state. checkState throws if the count
                // drops below zero, which means more releases than acquisitions. At zero, the
                // shared store is released under the registry lock and the state is marked
                // inactive.
                case 12: {
                    RefCountedState state = (RefCountedState) this.first;
                    TaskCompletionSource source = (TaskCompletionSource) this.second;
                    int remaining = ((AtomicInteger) state.refCount).decrementAndGet();
                    Preconditions.checkState(remaining >= 0);
                    if (remaining == 0) {
                        SharedRegistry registry = (SharedRegistry) state;
                        synchronized (registry) {
                            SharedRegistry.released = true;
                            registry.store.release();
                        }
                        ((AtomicBoolean) state.active).set(false);
                    }
                    // Both caches are cleared on every release, not only the last. For example,
                    // going from 2 to 1 holds still clears them but keeps the store. The task
                    // source then completes with null.
                    PrimaryCache.entries.clear();
                    SecondaryCache.entries.clear();
                    source.setResult(null);
                    return;
                }
                // Runs one task as the sole active task of the runner. checkState fails if
                // runningThread already held a thread. Success and failure both clear the thread
                // and schedule the next task.
                case 13: {
                    Runnable task = (Runnable) this.second;
                    ValueHolder runner = (ValueHolder) this.first;
                    Preconditions.checkState((Thread) ((AtomicReference) runner.runningThread).getAndSet(Thread.currentThread()) == null);
                    try {
                        task.run();
                    } catch (Throwable failure) {
                        try {
                            ((AtomicReference) runner.runningThread).set(null);
                            runner.scheduleNext();
                        } catch (Throwable cleanupFailure) {
                            // If cleanup itself throws, its failure is attached to the task's
                            // failure through a reflectively found addSuppressed. When that lookup
                            // or call fails, the cleanup failure is dropped.
                            try {
                                Object[] arguments = {cleanupFailure};
                                Class[] parameterTypes = {Throwable.class};
                                Throwable.class.getDeclaredMethod("addSuppressed", parameterTypes).invoke(failure, arguments);
                            } catch (Exception ignored) {
                                // addSuppressed is unavailable; the original failure is still rethrown
                            }
                        }
                        throw failure;
                    }
                    ((AtomicReference) runner.runningThread).set(null);
                    runner.scheduleNext();
                    return;
                }
                // Hands the single WorkSpec to the tracker's scheduler as a one-element array,
                // after a debug log with its id.
                case 14: {
                    Logger logger = Logger.get();
                    String tag = DelayedWorkTracker.TAG;
                    WorkSpec[] entries = new WorkSpec[1];
                    WorkSpec entry = (WorkSpec) this.first;
                    String id = entry.id;
                    entries[0] = entry;
                    logger.debug(tag, app.util.Helpers.concatValue("Scheduling work ", id));
                    ((DelayedWorkTracker) this.second).scheduler.schedule(entries);
                    return;
                }
                // first is the item and second the dispatcher, in the reverse order of the
                // dispatch arguments.
                case 15: {
                    ResultDispatcher.dispatch((ResultDispatcher) this.second, (DispatchItem) this.first);
                    return;
                }
                // Stores second as the token on the lifecycle callbacks held in first.
                case 16:
                    ((ActivityRecreator.LifecycleCheckCallbacks) this.first).recreatingToken = this.second;
                    return;
                // first is the Application and second the callbacks to unregister.
                case 17:
                    ((Application) this.first).unregisterActivityLifecycleCallbacks((ActivityRecreator.LifecycleCheckCallbacks) this.second);
                    return;
                // Stops an activity reflectively. first is the receiver of the invoke call and
                // second its argument. The variant with a reason string is used when it was found;
                // otherwise the two-argument performStop is used.
                case 18: {
                    try {
                        Method performStopWithReason = ActivityRecreator.performStopWithReason;
                        if (performStopWithReason != null) {
                            performStopWithReason.invoke(this.first, this.second, Boolean.FALSE, "AppCompat recreation");
                            return;
                        }
                        ActivityRecreator.performStop.invoke(this.first, this.second, Boolean.FALSE);
                        return;
                    } catch (RuntimeException exception) {
                        // only the plain "Unable to stop" failure of the activity thread is rethrown
                        if (exception.getClass() == RuntimeException.class && exception.getMessage() != null
                                && exception.getMessage().startsWith("Unable to stop")) {
                            throw exception;
                        }
                        return;
                    } catch (Throwable throwable) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                        return;
                    }
                }
                // Each controller caches the tracker's current state in currentValue before being
                // notified through its own callback, so all controllers receive the same snapshot.
                case 19:
                    for (ConstraintController observer : (List<ConstraintController>) this.first) {
                        Object value = observer.currentValue = ((ConstraintTracker) this.second).currentState;
                        observer.notifyCallback(observer.callback, value);
                    }
                    return;
                // Routes an image load by whether its uri already has a disk-cache file. Existing
                // files go to cachedExecutor, all others to taskExecutor.
                case 20: {
                    ImageLoaderEngine engine = (ImageLoaderEngine) this.second;
                    DiskCache diskCache = engine.config.diskCache;
                    LoadTask task = (LoadTask) this.first;
                    boolean cached = diskCache.get(task.uri).exists();
                    ImageLoaderConfiguration config = engine.config;
                    boolean customExecutor = config.customExecutor;
                    int queueType = config.queueType;
                    int threadPriority = config.threadPriority;
                    int poolSize = config.poolSize;
                    // An executor that is shut down is replaced only when it is not a custom one.
                    // Both replacements use the same pool size, priority and queue type.
                    if (!customExecutor && engine.taskExecutor.isShutdown()) {
                        engine.taskExecutor = ExecutorFactory.create(poolSize, threadPriority, queueType);
                    }
                    if (!config.customCachedExecutor && engine.cachedExecutor.isShutdown()) {
                        engine.cachedExecutor = ExecutorFactory.create(poolSize, threadPriority, queueType);
                    }
                    (cached ? engine.cachedExecutor : engine.taskExecutor).execute(task);
                    return;
                }
                // first is the Typeface and second the callback.
                case 21:
                    ((ResourcesCompat.FontCallback) this.second).onFontRetrieved((Typeface) this.first);
                    return;
                // Runs one task of a serial executor.
                case 22: {
                    SerialExecutor executor = (SerialExecutor) this.first;
                    try {
                        ((Runnable) this.second).run();
                    } finally {
                        // finally keeps the queue moving, so the next task is scheduled even when
                        // this one throws. The exception still propagates to rethrow.
                        executor.scheduleNext();
                    }
                    return;
                }
                // The worker's lock is shared with whatever sets areConstraintsUnmet, so the check
                // and the setting of the future happen as one step.
                case 23:
                    synchronized (((ConstraintTrackingWorker) this.second).lock) {
                        // When areConstraintsUnmet is set, the result becomes a retry instead of forwarding
                        // the inner future.
                        if (((ConstraintTrackingWorker) this.second).areConstraintsUnmet) {
                            ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.second;
                            ListenableWorker.Result.Retry retry = new ListenableWorker.Result.Retry();
                            worker.future.set(retry);
                        } else {
                            ((ConstraintTrackingWorker) this.second).future.setFuture((SettableFuture) this.first);
                        }
                    }
                    return;
                // first holds the callback, which may be null; in that case the typeface in second
                // is ignored.
                case 24: {
                    ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) ((FontHolder) this.first).fontCallback;
                    if (callback != null) {
                        callback.onFontRetrieved((Typeface) this.second);
                    }
                    return;
                }
                // Passes second to the Consumer held in first.
                case 25:
                    ((Consumer) this.first).accept(this.second);
                    return;
                // When shouldPost says the current thread is not the right one, this same runner
                // is posted to the host's scheduler and ends. The real work happens on the
                // reposted run.
                case 26: {
                    ((ComponentHost) this.first).prepare();
                    if (ThreadCheck.shouldPost()) {
                        ((ComponentHost) this.first).getScheduler().post(this);
                    } else {
                        // scheduledTime is cleared before execute. A DelayedTask whose time is
                        // already 0 is skipped, so a second run of this runner does nothing.
                        boolean scheduled = ((DelayedTask) this.second).scheduledTime != 0L;
                        ((DelayedTask) this.second).scheduledTime = 0L;
                        if (scheduled) {
                            ((DelayedTask) this.second).execute();
                        }
                    }
                    return;
                }
                // Asks the install-referrer service on the worker thread. It sends a Bundle
                // holding package_name as transaction code 1 and reads a nullable Bundle reply.
                case 27: {
                    ReferrerConnection connection = (ReferrerConnection) this.second;
                    ReferrerHandler handler = connection.handler;
                    IGetInstallReferrerService service = (IGetInstallReferrerService) this.first;
                    MeasurementRuntime runtime = handler.runtime;
                    WorkerScheduler scheduler = runtime.scheduler;
                    MeasurementRuntime.ensureReady(scheduler);
                    scheduler.checkOnWorkerThread();
                    Bundle bundle = new Bundle();
                    bundle.putString("package_name", connection.packageName);
                    try {
                        BaseProxy proxy = (InstallReferrerServiceProxy) service;
                        Parcel parcel = proxy.obtainData();
                        com.google.android.gms.internal.measurement.ParcelHelper.writeNullable(parcel, bundle);
                        Parcel reply = proxy.transact(parcel, 1);
                        Bundle referrer = (Bundle) com.google.android.gms.internal.measurement.ParcelHelper.readNullable(reply,
                                Bundle.CREATOR);
                        reply.recycle();
                        // A null reply and any exception from the transaction are both logged as
                        // errors, and neither is propagated from this try block.
                        if (referrer == null) {
                            MeasurementLog log = runtime.log;
                            MeasurementRuntime.ensureReady(log);
                            log.error.log("Install Referrer Service returned a null response");
                        }
                    } catch (Exception exception) {
                        MeasurementLog log = runtime.log;
                        MeasurementRuntime.ensureReady(log);
                        String message = exception.getMessage();
                        log.error.logValue(message, "Exception occurred while retrieving the Install Referrer");
                    }
                    WorkerScheduler afterScheduler = runtime.scheduler;
                    MeasurementRuntime.ensureReady(afterScheduler);
                    afterScheduler.checkOnWorkerThread();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                // Kind 28 expects the MeasurementRuntime in second and the RuntimeParams in first.
                case 28:
                    initializeMeasurement();
                    return;
                // Applies a conditional user property. A null value removes it and any other value
                // sets it, each only when the engine finds an app record for the property's appId,
                // which must not be null. Every kind outside 0 through 28 lands here.
                default: {
                    ServiceBinder binder = (ServiceBinder) this.second;
                    binder.engine.checkReady();
                    ConditionalProperty property = (ConditionalProperty) this.first;
                    Object value = property.userProperty.getValue();
                    MeasurementEngine engine = binder.engine;
                    if (value == null) {
                        String appId = property.appId;
                        Preconditions.checkNotNull(appId);
                        AppRecord record = engine.findApp(appId);
                        if (record != null) {
                            engine.removeConditional(property, record);
                        }
                    } else {
                        String appId = property.appId;
                        Preconditions.checkNotNull(appId);
                        AppRecord record = engine.findApp(appId);
                        if (record != null) {
                            engine.setConditional(property, record);
                        }
                    }
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrow never returns normally. Writing throw in front of it only tells the compiler
            // the branch ends here.
            throw rethrow(throwable);
        }
    }

    /**
     * Kind 0 names the wrapped callback. Every other kind uses Object's default text.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return TaskRunner.class.getSimpleName() + "," + (FutureCallback) this.second;
            default:
                return super.toString();
        }
    }

    /**
     * Stores first and second as given, so callers must pass them in the order the
     * chosen kind casts them.
     */
    public TaskRunner(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Same as the three-argument constructor, but takes the operands in second-then-first order.
     * The boolean only selects this overload and is not stored.
     */
    public TaskRunner(Object second, Object first, int kind,
            boolean swapped) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * T is erased at run time, so the cast checks nothing. Any Throwable, checked or not, is
     * thrown as is, which lets run propagate checked exceptions without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Keeps one MQTT push connection alive for the app. connect starts a ServiceInitTask on a shared
 * thread pool; reconnectIfNecessary picks between a keep-alive ping, a delayed retry, a direct
 * reconnect thread and a randomized reallocation; scheduleReconnect arms a Timer that runs
 * RestartTimerTask. The client, PSID, context, receivers and wake lock are static, so every
 * instance, including one made by getInstance, shares one connection state. Retry and reallocation
 * windows are kept in PushUtil storage and step from short to medium to long between calls. Most
 * entry points first store the given Context in appContext, which the storage reads and
 * isNetworkAvailable depend on, and a stored UPNS_STOP flag makes connect and reconnectIfNecessary
 * disconnect and stop the service instead.
 */
package m.client.push.library.service;

import app.push.receiver.ServiceInitTask;
import app.push.receiver.ServiceTaskRunner;
import app.push.receiver.RestartTimerTask;
import app.push.receiver.LogResultCallback;
import app.push.receiver.BackgroundJob;
import jobs.ConnectivityReceiver;

import app.push.PushUtil;

import mqtt.MqttClient;

import app.net.NetworkChecker;

import app.config.PushManager;

import app.internal.DebugLog;
import app.internal.RetryConfig;
import app.internal.PushLog;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;

import base.BaseJobService;

import java.util.Random;
import java.util.Timer;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import m.client.push.library.receiver.ServiceHandleReceiver;

import app.auth.LoginRequest;
import mqtt.MqttException;
import app.task.TaskRunner;

public class UPNSJobService extends BaseJobService {

    /**
     * Shared instance returned by getInstance; it is set only there.
     */
    public static UPNSJobService instance;
    /**
     * Topic ID read from the UPNS_PSID storage key in connect and reused by subscribeOrConnect
     * when it subscribes.
     */
    public static String psid = "";

    public LoginRequest clientConfig;

    /**
     * One client for the whole process; null means no link, and a non-null client may still be
     * disconnected, so callers also check connection.connected.
     */
    public static MqttClient client;
    public final String logTag = "UPNSJobService";

    public static Context appContext;
    public static ServiceHandleReceiver serviceReceiver;

    public ServiceInitTask connectTask = null;
    /**
     * Process-wide flag so reconnect runs LogResultCallback at most once until the process
     * restarts.
     */
    public static boolean started = false;
    public static boolean keepAlive;
    /**
     * Per-instance guard read by connect; set just before a connect task is started.
     */
    public boolean connecting = false;

    public static final ThreadPoolExecutor connectExecutor;

    /**
     * Lazily creates the instance on the first call and keeps it in the static field, so later
     * callers get the same object.
     */
    public static UPNSJobService getInstance() {
        if (instance == null) {
            PushLog.error("UPNSJOBSERVIE", "CREATE UPNSJOBSERVICE");
            instance = new UPNSJobService();
        }
        return instance;
    }


    /**
     * A new NetworkChecker is built on every call from appContext, so this depends on an earlier
     * call having set appContext.
     */
    public static boolean isNetworkAvailable() {
        return new NetworkChecker(appContext).isConnected(appContext);
    }


    /**
     * Any exception from the client is swallowed; client is nulled only when disconnect returns
     * normally, so a failing client stays set.
     */
    public static void disconnect() {
        try {
            if (client != null) {
                client.disconnect();
                client = null;
            }
        } catch (Exception e) {
        }
    }

    public static PowerManager.WakeLock wakeLock = null;
    public static boolean screenLockHeld = false;
    /**
     * Wall-clock time in ms of the last reconnect call that was not throttled; it is shared by
     * every instance.
     */
    public static long lastReconnectTime = 0;

    static {
        // 기본 사용 쓰레드 5, 나머지 쓰레드 대기시간 10초, 최대 쓰레드 50개
        ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 50, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Idle core threads also exit after the keep-alive time, so the pool can shrink to zero.
        // Because the queue is unbounded, tasks wait in the queue once five threads are busy
        // rather than new threads being added.
        executor.allowCoreThreadTimeOut(true);
        connectExecutor = executor;
    }

    /**
     * appContext is filled only if it is still null. When KEY_USE_SCREEN_LOCK is false, the method
     * returns before screenLockHeld is recorded.
     */
    public static void acquireScreenLock(Context context, boolean doWakeLock) {
        try {
            if (appContext == null && context != null) {
                appContext = context;
            }

            boolean isUseWakeLock = PushUtil.getBooleanStorage(appContext, "KEY_USE_SCREEN_LOCK", true);
            if (!isUseWakeLock)
                return;

            screenLockHeld = doWakeLock;
            if (wakeLock == null && appContext != null) {
                // The wake lock is created once and reused on later calls.
                wakeLock = ((PowerManager) appContext.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MPUSH:POWER");
            }
            if (doWakeLock) {
                // acquire has no timeout, and the isHeld check keeps repeated calls from stacking
                // acquisitions.
                if (wakeLock != null && !wakeLock.isHeld()) {
                    wakeLock.acquire();
                }
            } else {
                // new Handler() binds to the calling thread's Looper; on a thread without one it
                // throws, and the catch below drops the error.
                new Handler().postDelayed(new BackgroundJob(0), 500L);
            }
        } catch (Exception e) {
        }
    }

    public final void scheduleReallocate(final Context context) {
        appContext = context;
        // The delay is uniform in 1..stored, where the stored window defaults to
        // RetryConfig.reallocateIntervalShort. For example, a stored 10000 gives 1 to 10000 ms. A
        // stored value of zero or less makes nextInt throw.
        int interval = new Random().nextInt(PushUtil.getIntStorage(RetryConfig.reallocateIntervalShort, appContext, "retryReallocateInterval")) + 1;
        PushLog.debug(this.logTag, "[UPNSService] actionReallocate...interval: " + interval);
        new Handler(context.getMainLooper()).postDelayed(new TaskRunner(this, context, 9, false), interval);
    }

    public final void onConfigChanged(Context context, String intentName) {
        appContext = context;

        // A PSID or URL change drops the link only when a live connection exists. Resetting
        // reconnectCount makes the next attempts start with direct connects rather than
        // reallocation.
        if (PushUtil.checkNetwork(context) && !TextUtils.isEmpty(intentName) && client != null && client.connection.connected) {
            try {
                if ("CHANGED_PSID".equals(intentName) || "CHANGED_UPNS_URL".equals(intentName)) {
                    client.disconnect();
                    client = null;
                    this.reconnectCount = 0;
                }
            } catch (MqttException e) {
                e.printStackTrace();
            }
        }
        // Runs even when nothing was dropped; with client null it leads to a fresh connection
        // attempt.
        reconnectIfNecessary(context);
    }

    public final void reconnect(Context context, boolean startNew) {
        appContext = context;
        long currentTime = System.currentTimeMillis();
        // Calls within 3000 ms of the last accepted one are dropped. For example, if a call was
        // accepted at t=10000, a call at 13000 is dropped and one at 13001 is accepted.
        if (currentTime - lastReconnectTime <= 3000) {
            DebugLog.verbose("not yet time to reconnect.");
            return;
        }
        lastReconnectTime = currentTime;
        // The config is loaded once and kept on the instance; file logging is switched on only on
        // that first load.
        if (this.clientConfig == null) {
            PushManager.getInstance().loadManifest(appContext);
            this.clientConfig = PushManager.getInstance().getPushConfig(appContext);

            if (this.clientConfig != null && this.clientConfig.fileLog) {
                PushLog.enable(appContext);
            }
        }
        if (!started && startNew) {
            new LogResultCallback().executeAsync(9, appContext, null);
            started = true;
        }

        reconnectIfNecessary(context);
    }

    public final void connect(Context context) {
        appContext = context;

        // Stop flag stored by the app; while it is true, no connection is made.
        final boolean serviceStopped = PushUtil.getBooleanStorage(appContext, "UPNS_STOP", false);
        if (serviceStopped) {
            DebugLog.warn("UPNS SERVICE already stopped");
            try {
                disconnect();
                stopSelf();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        if (this.clientConfig == null) {
            PushManager.getInstance().loadManifest(appContext);
            this.clientConfig = PushManager.getInstance().getPushConfig(appContext);
        }

        PushLog.debug(this.logTag, "[UPNSService] Connecting...");
        // Guards against starting a second connect task while one is in flight; the task's end,
        // startService and the connect failure path clear this flag.
        if (this.connecting) {
            PushLog.debug(this.logTag, "[UPNSService] isConnecting..." + this.connecting);
            return;
        }
        if (isNetworkAvailable()) {
            psid = PushUtil.getStringOrEmpty(appContext, "UPNS_PSID");
            PushLog.debug(this.logTag, "[UPNSService] connect mMqttClientId: " + psid);
            if (TextUtils.isEmpty(psid)) {
                PushLog.error(this.logTag, "[UPNSService] psid is null");
                return;
            }
            // A live link needs no connect; the flag stays clear so that a connect after the link
            // drops is not refused.
            if (client != null && client.connection.connected) {
                this.connecting = false;
                DebugLog.info("is connect [ connected ]");
                return;
            }
            this.connecting = true;
            ServiceInitTask task = new ServiceInitTask(0, context, this);
            DebugLog.info(task.getStatus().toString());
            // A freshly built AsyncTask is PENDING, so this branch is skipped and the task starts
            // in the try below.
            if (task.getStatus() != AsyncTask.Status.PENDING) {
                task.executeOnExecutor(connectExecutor, new Void[0]);
            }
            try {
                PushLog.debug(this.logTag, "[UPNSService] Start 상태:" + task.getStatus());
                if (task.getStatus() == AsyncTask.Status.PENDING) {
                    // get blocks the calling thread for up to 6 s. A timeout or task failure lands
                    // in the catch.
                    task.executeOnExecutor(connectExecutor, new Void[0]).get(6000, TimeUnit.MILLISECONDS);
                }
            } catch (Exception e) {
                PushLog.error(this.logTag, "[UPNSService] Connection Error: " + e.getMessage() + "::: mConnectTask.getStatus(): " + task.getStatus() + " :::mConnection: " + client);
                // Cleanup runs only if the task did not leave a live link. A still-running task is
                // cancelled, the guard is cleared and a retry is armed using the stored backoff
                // (-1).
                if (client == null || !client.connection.connected) {
                    if (task.getStatus() == AsyncTask.Status.RUNNING) {
                        task.cancel(true);
                        task = null;
                    }
                    this.connecting = false;
                    client = null;
                    DebugLog.info("scheduleReconnt 01");
                    scheduleReconnect(context, -1);
                }
            }
            // Set to null when the catch cancelled a running task.
            this.connectTask = task;
        }
    }

    /**
     * Subscribes to the PSID topic on a live link; otherwise it falls back to a full connect. Any
     * error is only printed.
     */
    public final void subscribeOrConnect() {
        try {
            if (client != null && client.connection.connected) {
                client.subscribe(psid);
                DebugLog.warn("subscribe [" + psid + "]");
                return;
            }
            connect(appContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with this instance and registered for connectivity changes in startService.
     */
    public final ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver(0, this);
    /**
     * Counts direct reconnect attempts since the last reset. It is reset by a config change and by
     * the reallocation path.
     */
    public int reconnectCount = 0;

    /**
     * Synchronized on the instance, so two threads cannot interleave the retry counters and
     * timers. If stopSelf throws in the stop branch, the method falls through and continues.
     */
    public final synchronized void reconnectIfNecessary(Context context) {
        final boolean serviceStopped = PushUtil.getBooleanStorage(context, "UPNS_STOP", false);
        if (serviceStopped) {
            try {
                disconnect();
                stopSelf();
                DebugLog.warn("UPNS STOP");
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        appContext = context;

        // The receiver field is static, so the screen and package receiver is registered once per
        // process.
        if (serviceReceiver == null) {
            serviceReceiver = new ServiceHandleReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            filter.addAction("android.intent.action.PACKAGE_RESTARTED");
            appContext.getApplicationContext().registerReceiver(serviceReceiver, filter);
        }
        PushLog.debug(this.logTag, "[UPNSService] reconnectIfNecessary Reconnecting...");

        if (client != null && client.connection.connected) {
            PushLog.debug(this.logTag, "[UPNSService] reconnectIfNecessary else.");
            try {
                client.keepAlive();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!isNetworkAvailable()) {
            DebugLog.warn("isNetworkAvailable : false");
            // With no network, the next attempt is armed 180000 ms (3 minutes) out, bypassing the
            // stored backoff.
            scheduleReconnect(appContext, 180000);
        } else {
            PushLog.debug(this.logTag, "[UPNSService] Reconnecting...isNetworkAvailable");
            PushLog.debug(this.logTag, "[UPNSService] Reconnecting...mReconnectCount: " + this.reconnectCount);

            final String uriServer = PushUtil.getStringOrEmpty(appContext, "UPNS_SERVER_URL");

            double clientVersion = 3.0d;
            if (appContext != null) {
                try {
                    String version = PushManager.getInstance().getPushConfig(appContext).version;
                    // "4.0EE" is treated as 4.0. A missing config or an unparsable version leaves
                    // the default 3.0, which always takes the direct path below.
                    clientVersion = Double.parseDouble("4.0EE".equals(version) ? "4.0" : version);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Reallocation needs a version above 4.0, a server URL and at least three direct
            // attempts. For example, with version 4.1 and a URL set, calls seeing counts 0, 1 and
            // 2 each start a direct connect thread, and the call that sees 3 reallocates.
            if (!(clientVersion > 4.0d) || TextUtils.isEmpty(uriServer) || this.reconnectCount < 3) {
                this.reconnectCount++;
                new Thread(new ServiceTaskRunner(this, 1)).start();
                return;
            }
            // repeated failures: wait a random time within the stored window, then reallocate
            Random random = new Random();

            int storedReallocateInterval = PushUtil.getIntStorage(RetryConfig.reallocateIntervalShort, appContext, "retryReallocateInterval");
            int nextReallocateInterval = RetryConfig.reallocateIntervalShort;
            // The window cycles short, medium, long, then back to short for any other stored
            // value. The wait uses the stored window while the next one is saved.
            if (storedReallocateInterval == RetryConfig.reallocateIntervalShort) {
                nextReallocateInterval = RetryConfig.reallocateIntervalMedium;
            } else if (storedReallocateInterval == RetryConfig.reallocateIntervalMedium) {
                nextReallocateInterval = RetryConfig.reallocateIntervalLong;
            }

            PushUtil.putIntStorage(nextReallocateInterval, appContext, "retryReallocateInterval");

            int interval = random.nextInt(storedReallocateInterval) + 1;
            // Reset so that after reallocation three direct attempts are made again.
            this.reconnectCount = 0;
            PushLog.debug(this.logTag, "[UPNSService] Reconnecting...interval: " + interval);

            Intent intent = new Intent();
            intent.setClass(appContext, ServiceHandleReceiver.class);
            intent.setAction(appContext.getPackageName() + ".RESTART_PUSHSERVICE");
            intent.putExtra("ACTION", ".REALLOCATE_PUSHSERVICE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Runs on the main looper after the random delay.
            new Handler(Looper.getMainLooper()).postDelayed(new ServiceTaskRunner(this, 0), interval);
            return;
        }
    }

    /**
     * Set only on the first scheduleReconnect call; here it feeds only the elapsed-time log.
     */
    public long firstFailureTime = 0;

    /**
     * Advances the stored retry interval, using the same short, medium, long cycle, on every call,
     * including calls with an explicit delay. The -1 case waits the newly chosen interval: a
     * stored short schedules the medium interval.
     */
    public final void scheduleReconnect(Context context, final int reconnectTime) {
        appContext = context;
        PushLog.debug(this.logTag, "[UPNSService] scheduleReconnect...");
        if (this.firstFailureTime == 0) {
            this.firstFailureTime = System.currentTimeMillis();
        }

        final long currentFailureTime = System.currentTimeMillis();
        final long elapsedTime = currentFailureTime - this.firstFailureTime;
        PushLog.debug(this.logTag, "[UPNSService] (현재시간-시작시간) = 경과시간: (" + currentFailureTime + "-" + this.firstFailureTime + ") =" + elapsedTime + "ms.");
        long storedRetryInterval = PushUtil.getLongStorage(RetryConfig.retryIntervalShort, appContext, "retryInterval");
        long nextRetryInterval = RetryConfig.retryIntervalShort;
        if (storedRetryInterval == RetryConfig.retryIntervalShort) {
            nextRetryInterval = RetryConfig.retryIntervalMedium;
        } else if (storedRetryInterval == RetryConfig.retryIntervalMedium) {
            nextRetryInterval = RetryConfig.retryIntervalLong;
        }
        PushUtil.putLongStorage(nextRetryInterval, appContext, "retryInterval");

        try {
            // Cancelling the old Timer first keeps only one reconnect pending.
            if (reconnectTimer != null) {
                reconnectTimer.cancel();
                reconnectTimer = null;
            }

            RestartTimerTask timerTask = new RestartTimerTask(this);

            reconnectTimer = new Timer();
            if (reconnectTime == -1) {

                DebugLog.debug("[UPNSService] scheduleReconnect: " + nextRetryInterval + "ms.");

                reconnectTimer.schedule(timerTask, nextRetryInterval);
            } else {
                DebugLog.debug("[UPNSService] scheduleReconnect: " + reconnectTime + "ms.");
                reconnectTimer.schedule(timerTask, reconnectTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Timer reconnectTimer = null;

    /**
     * Clears the connect guard first so a flag left set by an earlier attempt cannot block this
     * start. When the link is already live, it returns before the connectivity receiver is
     * registered.
     */
    public final synchronized void startService(Context context) {
        appContext = context;
        PushLog.debug(this.logTag, "[UPNSService] Starting service...");
        this.connecting = false;
        if (client != null && client.connection.connected) {
            PushLog.debug(this.logTag, "[UPNSService] Attempt to start connection that is already active");
            return;
        }
        connect(context);

        try {
            if (connectivityReceiver != null) {
                try {
                    // Unregistering first avoids a double registration. Unregistering a receiver
                    // that was never registered throws, and that is swallowed.
                    appContext.getApplicationContext().unregisterReceiver(connectivityReceiver);
                } catch (Exception e) {
                }
            }
            // Registered on the application context, since the instance from getInstance has none.
            appContext.getApplicationContext().registerReceiver(connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } catch (Exception e) {
        }
    }

}

/*
 * Runs a short-lived foreground service around push reconnects and shares its running state with
 * UPNSJobService through the static keepAlive flag and the screen lock. Creation, or a
 * RESTART_PUSHSERVICE start, acquires the lock, sets up the notification channel or an empty
 * foreground notification, and sets keepAlive. Destruction releases the lock and clears keepAlive.
 * A restart also schedules StopServiceTask after a stored run time and asks UPNSJobService to
 * reconnect, while the stop actions end the service through stopForegroundService.
 */
package m.client.push.library.service;

import runnable.StopServiceTask;

import compat.ForegroundCompat;

import app.push.PushUtil;

import notification.ChannelHelper;

import app.internal.DebugLog;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

public class UPNSConnectService extends Service {
    public static final int DEFAULT_ID = 0;

    /**
     * Removes the foreground notification on Android O and newer and then stops the service in
     * every case; the resulting onDestroy releases the screen lock and clears keepAlive.
     */
    public final void stopForegroundService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.stopForeground(true);
            this.stopForeground(STOP_FOREGROUND_REMOVE);
        }

        this.stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported, so clients reach this service only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        DebugLog.debug("Inside onCreate() API");
        UPNSJobService.getInstance();
        // keepAlive prevents a second lock acquisition and foreground setup when the service is
        // already marked as running.
        if (!UPNSJobService.keepAlive) {
            DebugLog.info("start service");
            UPNSJobService.getInstance();
            UPNSJobService.acquireScreenLock(this, true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ChannelHelper.createChannel(this);
            } else {
                Notification.Builder mBuilder = new Notification.Builder(this);
                mBuilder.setContentTitle("");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ForegroundCompat.setForegroundBehavior(mBuilder);
                }

                this.startForeground(1, mBuilder.getNotification());
            }

            UPNSJobService.getInstance();
            UPNSJobService.keepAlive = true;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DebugLog.verbose("inside onDestroy() API");
        UPNSJobService.getInstance();
        UPNSJobService.acquireScreenLock(this, false);
        UPNSJobService.getInstance();
        UPNSJobService.keepAlive = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.verbose(intent.getAction());
        NotificationManager notificationManager;
        // Every start request first sets up the foreground state (or the channel on O and newer)
        // before the action is examined, including requests that then stop the service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelHelper.createChannel(this);
        } else {
            Notification.Builder mBuilder = new Notification.Builder(this);
            mBuilder.setContentTitle("");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ForegroundCompat.setForegroundBehavior(mBuilder);
            }

            this.startForeground(1, mBuilder.getNotification());
        }

        // A FOREGROUND_STOP action, matched by substring, stops the service only while keepAlive
        // is set; otherwise it returns without stopping.
        if (intent.getAction().contains(".ACTION_FOREGROUND_STOP")) {
            UPNSJobService.getInstance();
            if (!UPNSJobService.keepAlive) {
                return START_NOT_STICKY;
            }
        } else {
            if (intent.getAction().equals(".RESTART_PUSHSERVICE")) {
                UPNSJobService.getInstance();
                if (!UPNSJobService.keepAlive) {
                    DebugLog.info("start service");
                    UPNSJobService.getInstance();
                    UPNSJobService.acquireScreenLock(this, true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        ChannelHelper.createChannel(this);
                    } else {
                        Notification.Builder mBuilder = new Notification.Builder(this);
                        mBuilder.setContentTitle("");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            ForegroundCompat.setForegroundBehavior(mBuilder);
                        }

                        this.startForeground(1, mBuilder.getNotification());
                    }

                    UPNSJobService.getInstance();
                    UPNSJobService.keepAlive = true;
                }

                // The run time defaults to 15000 ms and is overridden by the stored
                // KEY_FOREGROUND_SERVICE_RUN_TIME; a read failure keeps the default. For example,
                // a stored 30000 posts StopServiceTask to run about 30 s later.
                int runTime = 15000;

                try {
                    runTime = PushUtil.getIntStorage(15000, this, "KEY_FOREGROUND_SERVICE_RUN_TIME");
                } catch (Exception e) {
                    // keep the default run time
                }

                (new Handler()).postDelayed(new StopServiceTask(5, this), runTime);
                // The reconnect is requested after the stop timer is posted, so the timer is
                // already pending even if reconnect throws.
                if (intent.getAction().equals(".RESTART_PUSHSERVICE")) {
                    UPNSJobService.getInstance().reconnect(this, false);
                }

                return START_NOT_STICKY;
            }

            // Any action other than the stop actions returns without stopping, which leaves the
            // foreground state set above in place.
            if (!intent.getAction().equals("ACTION_UPNS_STOP")) {
                return START_NOT_STICKY;
            }

            UPNSJobService.getInstance();
            if (!UPNSJobService.keepAlive) {
                return START_NOT_STICKY;
            }

            // For ACTION_UPNS_STOP with keepAlive set, the notification with tag
            // .DOZE_DUMMY_STRING and id 1 is cancelled before the service stops.
            notificationManager = (NotificationManager) this.getBaseContext().getSystemService("notification");
            notificationManager.cancel(".DOZE_DUMMY_STRING", 1);
        }

        this.stopForegroundService();
        // Every path returns START_NOT_STICKY, so the system does not recreate the service after
        // killing it and only a new start intent brings it back.
        return START_NOT_STICKY;
    }
}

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

    public final void stopForegroundService() {
        if (Build.VERSION.SDK_INT >= 26) {
            this.stopForeground(true);
            this.stopForeground(1);
        }

        this.stopSelf();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        DebugLog.debug("Inside onCreate() API");
        UPNSJobService uPNSJobService = UPNSJobService.getInstance();
        uPNSJobService.getClass();
        if (!UPNSJobService.keepAlive) {
            DebugLog.info("start service");
            uPNSJobService = UPNSJobService.getInstance();
            uPNSJobService.getClass();
            UPNSJobService.acquireScreenLock(this, true);
            if (Build.VERSION.SDK_INT >= 26) {
                ChannelHelper.createChannel(this);
            } else {
                Notification.Builder mBuilder = new Notification.Builder(this);
                mBuilder.setContentTitle("");
                if (Build.VERSION.SDK_INT >= 31) {
                    ForegroundCompat.setForegroundBehavior(mBuilder);
                }

                this.startForeground(1, mBuilder.getNotification());
            }

            uPNSJobService = UPNSJobService.getInstance();
            uPNSJobService.getClass();
            UPNSJobService.keepAlive = true;
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        DebugLog.verbose("inside onDestroy() API");
        UPNSJobService uPNSJobService = UPNSJobService.getInstance();
        uPNSJobService.getClass();
        UPNSJobService.acquireScreenLock(this, false);
        uPNSJobService = UPNSJobService.getInstance();
        uPNSJobService.getClass();
        UPNSJobService.keepAlive = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.verbose(intent.getAction());
        UPNSJobService uPNSJobService;
        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= 26) {
            ChannelHelper.createChannel(this);
        } else {
            Notification.Builder mBuilder = new Notification.Builder(this);
            mBuilder.setContentTitle("");
            if (Build.VERSION.SDK_INT >= 31) {
                ForegroundCompat.setForegroundBehavior(mBuilder);
            }

            this.startForeground(1, mBuilder.getNotification());
        }

        if (intent.getAction().contains(".ACTION_FOREGROUND_STOP")) {
            uPNSJobService = UPNSJobService.getInstance();
            uPNSJobService.getClass();
            if (!UPNSJobService.keepAlive) {
                return 2;
            }
        } else {
            if (intent.getAction().equals(".RESTART_PUSHSERVICE")) {
                uPNSJobService = UPNSJobService.getInstance();
                uPNSJobService.getClass();
                if (!UPNSJobService.keepAlive) {
                    DebugLog.info("start service");
                    uPNSJobService = UPNSJobService.getInstance();
                    uPNSJobService.getClass();
                    UPNSJobService.acquireScreenLock(this, true);
                    if (Build.VERSION.SDK_INT >= 26) {
                        ChannelHelper.createChannel(this);
                    } else {
                        Notification.Builder mBuilder = new Notification.Builder(this);
                        mBuilder.setContentTitle("");
                        if (Build.VERSION.SDK_INT >= 31) {
                            ForegroundCompat.setForegroundBehavior(mBuilder);
                        }

                        this.startForeground(1, mBuilder.getNotification());
                    }

                    uPNSJobService = UPNSJobService.getInstance();
                    uPNSJobService.getClass();
                    UPNSJobService.keepAlive = true;
                }

                int runTime = 15000;

                try {
                    runTime = PushUtil.getIntStorage(15000, this, "KEY_FOREGROUND_SERVICE_RUN_TIME");
                } catch (Exception e) {
                    // keep the default run time
                }

                (new Handler()).postDelayed(new StopServiceTask(5, this), (long) runTime);
                if (intent.getAction().equals(".RESTART_PUSHSERVICE")) {
                    UPNSJobService.getInstance().reconnect(this, false);
                }

                return 2;
            }

            if (!intent.getAction().equals("ACTION_UPNS_STOP")) {
                return 2;
            }

            uPNSJobService = UPNSJobService.getInstance();
            uPNSJobService.getClass();
            if (!UPNSJobService.keepAlive) {
                return 2;
            }

            notificationManager = (NotificationManager) this.getBaseContext().getSystemService("notification");
            notificationManager.cancel(".DOZE_DUMMY_STRING", 1);
        }

        this.stopForegroundService();
        return 2;
    }
}

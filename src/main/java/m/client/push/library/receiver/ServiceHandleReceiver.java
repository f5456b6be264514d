/*
 * Maps broadcast actions onto the shared UPNS job service. Start clears the stored UPNS_STOP flag
 * and forces a reconnect; stop sets the flag and disconnects; restart either schedules a
 * reallocation or forces a reconnect; any other action only reconnects if needed. The push
 * manifest is loaded before any branch, and exceptions are logged.
 */
package m.client.push.library.receiver;

import app.config.PushManager;
import app.internal.DebugLog;
import app.push.PushUtil;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.client.push.library.service.UPNSJobService;

/**
 * Starts, stops and restarts the UPNS connection service: <pkg>.START_PUSHSERVICE,
 * .STOP_PUSHSERVICE and .RESTART_PUSHSERVICE (extra ACTION .RESTART_ or .REALLOCATE_PUSHSERVICE),
 * and, registered by the service, SCREEN_ON/OFF and PACKAGE_RESTARTED.
 */
public class ServiceHandleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast without an action is dropped before any logging or loading.
        if (action == null) {
            return;
        }
        DebugLog.verbose(action);
        try {
            PushManager.getInstance();
            PushManager.loadManifest(context);
            String packageName = context.getPackageName();
            UPNSJobService service = UPNSJobService.getInstance();
            if (action.equals(packageName + ".START_PUSHSERVICE")) {
                // UPNS_STOP is persisted before acting, so it records the last start or stop
                // request even if the connect or disconnect call then throws.
                PushUtil.putBooleanStorage(context, "UPNS_STOP", false);
                service.reconnect(context.getApplicationContext(), true);
            } else if (action.equals(packageName + ".STOP_PUSHSERVICE")) {
                PushUtil.putBooleanStorage(context, "UPNS_STOP", true);
                UPNSJobService.disconnect();
            } else if (action.equals(packageName + ".RESTART_PUSHSERVICE")) {
                // Comparing constant-first means a missing ACTION extra is just false, and the
                // restart falls through to a reconnect.
                if (".REALLOCATE_PUSHSERVICE".equals(intent.getStringExtra("ACTION"))) {
                    service.scheduleReallocate(context.getApplicationContext());
                } else {
                    service.reconnect(context.getApplicationContext(), true);
                }
            } else {
                // Screen and package-restart broadcasts land in this catch-all, so they never
                // force a reconnect.
                service.reconnectIfNecessary(context.getApplicationContext());
            }
        } catch (Exception e) {
            DebugLog.error(e);
        }
    }
}

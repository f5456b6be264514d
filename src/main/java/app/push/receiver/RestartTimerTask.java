/*
 * Timer task that restarts the push connection by calling the service's reconnect with the shared
 * application context and true.
 */
package app.push.receiver;

import android.content.Intent;

import java.util.TimerTask;

import m.client.push.library.receiver.ServiceHandleReceiver;
import m.client.push.library.service.UPNSJobService;

public final class RestartTimerTask extends TimerTask {

    public final UPNSJobService service;

    public RestartTimerTask(UPNSJobService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        Intent intent = new Intent();
        // UPNSJobService.appContext is a static, so it must be set before the timer fires, or
        // these calls on it throw.
        intent.setClass(UPNSJobService.appContext, ServiceHandleReceiver.class);
        intent.setAction(UPNSJobService.appContext.getPackageName() + ".RESTART_PUSHSERVICE");
        intent.putExtra("ACTION", ".RESTART_PUSHSERVICE");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.reconnect(UPNSJobService.appContext, true);
    }
}

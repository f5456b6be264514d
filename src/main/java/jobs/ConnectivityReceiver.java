/*
 * On each connectivity broadcast, makes sure the UPNS job service has an application context. When
 * a network is available, it asks the service it holds to reconnect if it needs to.
 */
package jobs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import m.client.push.library.service.UPNSJobService;

/**
 * Connectivity changes: once a network is back, the UPNS service reconnects if needed.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {
    public final int type;
    public final UPNSJobService service;

    public ConnectivityReceiver(int type, UPNSJobService service) {
        this.type = type;
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The shared appContext is filled in only when empty, and before isNetworkAvailable, which
        // takes no context argument.
        if (UPNSJobService.appContext == null) {
            UPNSJobService.appContext = context.getApplicationContext();
        }
        if (UPNSJobService.isNetworkAvailable()) {
            service.reconnectIfNecessary(context.getApplicationContext());
        }
    }
}

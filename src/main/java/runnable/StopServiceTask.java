package runnable;

import m.client.push.library.service.UPNSConnectService;

/**
 * Ends the foreground restart service once its run time is over.
 */
public final class StopServiceTask implements Runnable {
    public final int type;
    public final UPNSConnectService service;

    public StopServiceTask(int type, UPNSConnectService service) {
        this.type = type;
        this.service = service;
    }

    @Override
    public void run() {
        // Only stops the foreground service. The caller decides when this runs.
        service.stopForegroundService();
    }
}

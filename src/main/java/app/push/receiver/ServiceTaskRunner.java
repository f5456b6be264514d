/*
 * Runnable that drives the UPNS job service on the shared application context: mode 0 schedules a
 * reallocation, and any other mode connects.
 */
package app.push.receiver;

import m.client.push.library.service.UPNSJobService;

public final class ServiceTaskRunner implements Runnable {
    public final int mode;
    public final UPNSJobService service;

    public ServiceTaskRunner(UPNSJobService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                service.scheduleReallocate(UPNSJobService.appContext);
                return;
            default:
                service.connect(UPNSJobService.appContext);
                return;
        }
    }
}

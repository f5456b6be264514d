// Stand-in for Play services measurement's service call that sends the app record and default event
// parameters (zzjw); the measurement service is not here.
package api;

import android.os.Bundle;

import measurement.AppRecord;
import measurement.RemoteService;

public class ApiRunnable implements Runnable {
    public final RemoteService service;
    public final AppRecord record;
    public final Bundle params;
    public final int kind;

    public ApiRunnable(RemoteService service, AppRecord record, Bundle params, int kind) {
        this.service = service;
        this.record = record;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

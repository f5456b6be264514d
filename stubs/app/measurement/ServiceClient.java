// Stand-in for Play services measurement's service client (zzkp) as PushDispatchTask names it: tasks wait for
// the service connection; the measurement service is not here unless one is set.
package app.measurement;

import java.util.ArrayList;

import measurement.AppRecord;

public class ServiceClient {
    public final Object host;
    public MeasurementService service;
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public long timeoutReset;

    public ServiceClient(MeasurementHost host) {
        this.host = host;
    }

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AppRecord getAppInfo(boolean forMonitoring) {
        return new AppRecord(((MeasurementHost) host).context.getPackageName());
    }

    public void runWhenConnected(Runnable task) {
        if (service != null) {
            task.run();
        } else {
            pending.add(task);
        }
    }

    public void resetTimeout() {
        timeoutReset = android.os.SystemClock.elapsedRealtime();
    }
}

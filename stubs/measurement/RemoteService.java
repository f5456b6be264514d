// Stand-in for Play services measurement's service client (zzkp): tasks queued until the service is
// connected; the measurement service is not here, so they wait.
package measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class RemoteService extends RuntimeComponent {
    public final ArrayList<Runnable> pending = new ArrayList<>();
    public boolean connected;

    public RemoteService(MeasurementRuntime runtime) {
        super(runtime);
    }

    public void checkOnWorkerThread() {
        ((MeasurementRuntime) runtime).scheduler.checkOnWorkerThread();
    }

    public void resetState() {
        pending.clear();
    }

    public void restart() {
        connected = false;
    }

    public void fetchAppInstanceId(AtomicReference<String> result) {
        enqueue(() -> result.set(((MeasurementRuntime) runtime).prefs.appInstanceId.get()));
    }

    public AppRecord buildAppRecord(boolean forMonitoring) {
        return new AppRecord(((MeasurementRuntime) runtime).context.getPackageName());
    }

    public void enqueue(Runnable task) {
        if (connected) {
            task.run();
        } else {
            pending.add(task);
        }
    }
}

// Stand-in for Play services measurement's worker (zzhg): the worker thread, checked, and tasks posted to it.
package measurement;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerScheduler {
    public volatile Thread workerThread;
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        workerThread = new Thread(task, "Measurement Worker");
        return workerThread;
    });

    public void checkOnWorkerThread() {
        if (workerThread != null && Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void post(Runnable task) {
        worker.execute(task);
    }
}

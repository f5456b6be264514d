// Stand-in for Play services' completion-listener entry (zzj): runs its listener on its executor once the task is complete.
package app.tasks;

import java.util.concurrent.Executor;

public final class CompleteListenerEntry {
    public final Executor executor;
    public final tasks.OnCompleteListener listener;

    public CompleteListenerEntry(Executor executor, tasks.OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void run(final tasks.Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}

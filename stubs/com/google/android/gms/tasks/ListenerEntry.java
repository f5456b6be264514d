// Stand-in for Play services' completion-listener entry (zzj): dispatch(task) runs an OnCompleteListener on its executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class ListenerEntry {
    public final Executor executor;
    public final tasks.OnCompleteListener listener;

    public ListenerEntry(Executor executor, tasks.OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(tasks.Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}

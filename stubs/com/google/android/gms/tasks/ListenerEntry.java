// Stand-in for Play services' completion-listener entry (zzj): dispatch(task) runs an OnCompleteListener on its executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public class ListenerEntry {
    public final Executor executor;
    public final OnCompleteListener listener;

    public ListenerEntry(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void dispatch(Task task) {
        executor.execute(() -> listener.onComplete(task));
    }
}

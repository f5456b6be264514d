// Stand-in for Play services' Task implementation (zzw) under the names the card-scan screen uses: listenerQueue holds
// the completion entries, flushIfComplete() runs them once the task is complete.
package app.tasks;

import android.app.Activity;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

public final class TaskResult extends tasks.Task {
    public final ConcurrentLinkedQueue<CompleteListenerEntry> listenerQueue = new ConcurrentLinkedQueue<>();
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public tasks.Task addOnCompleteListener(Executor executor, tasks.OnCompleteListener listener) {
        listenerQueue.add(new CompleteListenerEntry(executor, listener));
        flushIfComplete();
        return this;
    }

    public tasks.Task addOnSuccessListener(Executor executor, final f2.f_2 listener) {
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) listener.i(task.getResult());
        });
    }

    @Override
    public tasks.Task addOnSuccessListener(Activity activity, f2.f_2 listener) {
        return addOnSuccessListener(MainExecutors.MAIN_THREAD, listener);
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        flushIfComplete();
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        flushIfComplete();
    }

    public void flushIfComplete() {
        if (!isComplete()) return;
        CompleteListenerEntry entry;
        while ((entry = listenerQueue.poll()) != null) entry.run(this);
    }
}

// Stand-in for Play services' Task implementation (zzw): listeners is the listener queue, notifyIfComplete() runs it once complete
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

public class TaskImpl extends Task {
    public final ListenerQueue listeners = new ListenerQueue();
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
            // Unlike Play services, a failed task throws a plain RuntimeException here rather than
            // RuntimeExecutionException, and no task can be cancelled.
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
    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        listeners.enqueue(new ListenerEntry(executor, listener));
        notifyIfComplete();
        return this;
    }

    @Override
    public Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        // The activity is ignored, so the listener is not removed when the activity stops, as Play
        // services would do; the same holds for addOnFailureListener.
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    public Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) listener.onSuccess(task.getResult());
        });
    }

    @Override
    public Task addOnFailureListener(Activity activity, OnFailureListener listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, task -> {
            if (!task.isSuccessful()) listener.onFailure(task.getException());
        });
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        listeners.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listeners.flush(this);
    }

    public void notifyIfComplete() {
        if (isComplete()) listeners.flush(this);
    }
}

// Stand-in for Play services' Task implementation (zzw) under its shrunk name: b is the listener queue, r() runs it once complete
// (app.tasks.TaskResult is the same class under the card-scan screen's names).
package f2;

import android.app.Activity;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnSuccessListener;

public class q_2 extends tasks.Task {
    public final o_2 b = new o_2();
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
        b.m(new m_2(executor, listener));
        r();
        return this;
    }

    @Override
    public tasks.Task addOnSuccessListener(Activity activity, OnSuccessListener listener) {
        return addOnSuccessListener(j_2.a, listener);
    }

    public tasks.Task addOnSuccessListener(Executor executor, OnSuccessListener listener) {
        return addOnCompleteListener(executor, task -> {
            if (task.isSuccessful()) listener.onSuccess(task.getResult());
        });
    }

    @Override
    public tasks.Task addOnFailureListener(Activity activity, tasks.OnFailureListener listener) {
        return addOnCompleteListener(j_2.a, task -> {
            if (!task.isSuccessful()) listener.onFailure(task.getException());
        });
    }

    public void setResult(Object value) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        b.flush(this);
    }

    public void setException(Exception e) {
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        b.flush(this);
    }

    public void r() {
        if (isComplete()) b.flush(this);
    }
}

// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter future and its Completer (a ListenableFuture that is set once).
package app.future;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FutureHandle {
    private final List<Object[]> listeners = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable failure;

    public final boolean set(Object result) {
        return complete(result, null);
    }

    public final boolean setException(Throwable t) {
        return complete(null, t);
    }

    private boolean complete(Object result, Throwable t) {
        List<Object[]> pending;
        synchronized (this) {
            if (done) return false;
            done = true;
            value = result;
            failure = t;
            pending = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Object[] listener : pending) ((Executor) listener[1]).execute((Runnable) listener[0]);
        return true;
    }

    public final void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        executor.execute(listener);
    }

    public final synchronized boolean isDone() {
        return done;
    }

    /** Waits for the value; a failure is rethrown unchecked. */
    public final synchronized Object get() {
        while (!done) {
            try {
                wait();
            } catch (InterruptedException e) {
                // An interrupt becomes IllegalStateException with the flag restored, where a
                // ListenableFuture's get throws InterruptedException.
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
        }
        if (failure != null) throw new IllegalStateException(failure);
        return value;
    }
}

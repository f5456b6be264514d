// Stand-in for a class R8 merged under one name: ML Kit's TaskQueue (the running thread, scheduleNext) and
// measurement's string preference (get/set). Not app.support.ValueHolder.
package support;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class ValueHolder {
    public final Object runningThread = new AtomicReference<Thread>();
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    public Executor executor;
    private String value;

    /** TaskQueue.scheduleNext: hands the next queued task to the executor. */
    public void scheduleNext() {
        Runnable next;
        synchronized (queue) {
            next = queue.poll();
        }
        if (next != null && executor != null) {
            executor.execute(next);
        }
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }
}

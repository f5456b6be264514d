// Stand-in for Play services' task listener queue (zzr) under a shrunk name: m() adds an entry; each entry runs once the task is complete.
package f2;

import java.util.ArrayDeque;

public final class o_2 {
    private final ArrayDeque<m_2> queue = new ArrayDeque<>();

    public void m(m_2 entry) {
        synchronized (queue) {
            queue.add(entry);
        }
    }

    public boolean add(m_2 entry) {
        m(entry);
        return true;
    }

    void flush(tasks.Task task) {
        while (true) {
            m_2 entry;
            synchronized (queue) {
                entry = queue.poll();
            }
            if (entry == null) return;
            entry.a(task);
        }
    }
}

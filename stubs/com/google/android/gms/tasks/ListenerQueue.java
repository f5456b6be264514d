// Stand-in for Play services' task listener queue (zzr): enqueue() adds an entry; each entry runs once the task is complete.
package com.google.android.gms.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<ListenerEntry> queue = new ArrayDeque<>();

    public void enqueue(ListenerEntry entry) {
        synchronized (queue) {
            queue.add(entry);
        }
    }

    void flush(Task task) {
        while (true) {
            ListenerEntry entry;
            synchronized (queue) {
                entry = queue.poll();
            }
            // Flushes on two threads can interleave here, unlike the library.
            if (entry == null) return;
            entry.dispatch(task);
        }
    }
}

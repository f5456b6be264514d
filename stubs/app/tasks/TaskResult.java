// Stand-in for Play services' Task implementation (zzw) under the card-scan screen's names: f2.q_2, whose
// listener queue is listenerQueue here and whose r() is flushIfComplete().
package app.tasks;

public final class TaskResult extends f2.q_2 {
    public final f2.o_2 listenerQueue = b;

    public void flushIfComplete() {
        r();
    }
}

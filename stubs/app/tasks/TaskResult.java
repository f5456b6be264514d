// Stand-in for Play services' Task implementation (zzw) under the card-scan screen's names: com.google.android.gms.tasks.TaskImpl, whose
// listener queue is listenerQueue here and whose notifyIfComplete() is flushIfComplete().
package app.tasks;

public final class TaskResult extends com.google.android.gms.tasks.TaskImpl {
    public final com.google.android.gms.tasks.ListenerQueue listenerQueue = listeners;

    public void flushIfComplete() {
        notifyIfComplete();
    }
}

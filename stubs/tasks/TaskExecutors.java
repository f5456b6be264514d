// Stand-in for Play services' TaskExecutors: MAIN_THREAD posts to the main looper (the same object as com.google.android.gms.tasks.MainThread.EXECUTOR).
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = com.google.android.gms.tasks.MainThread.EXECUTOR;

    private TaskExecutors() {}
}

// Stand-in for Play services' TaskExecutors: MAIN_THREAD posts to the main looper (the same object as f2.j_2.a).
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = f2.j_2.a;

    private TaskExecutors() {}
}

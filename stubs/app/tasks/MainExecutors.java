// Stand-in for Play services' TaskExecutors under the name the card-scan screen gives it: MAIN_THREAD is tasks.TaskExecutors.MAIN_THREAD.
package app.tasks;

import java.util.concurrent.Executor;

public final class MainExecutors {
    public static final Executor MAIN_THREAD = tasks.TaskExecutors.MAIN_THREAD;

    private MainExecutors() {}
}

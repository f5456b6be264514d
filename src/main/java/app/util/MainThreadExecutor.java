package app.util;

import java.util.concurrent.Executor;

/** Runs the card-scan results on the main thread, through the executor it wraps. */
public final class MainThreadExecutor implements Executor {
    public final Executor executor;

    public MainThreadExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        // Runs on the main thread only if the wrapped executor does.
        executor.execute(command);
    }
}

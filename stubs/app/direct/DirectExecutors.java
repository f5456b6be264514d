// Stand-in for CameraX's CameraXExecutors.directExecutor(): the shared DirectExecutor.
package app.direct;

import app.executor.DirectExecutor;

public final class DirectExecutors {
    private static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutors() {}

    public static DirectExecutor get() {
        return INSTANCE;
    }
}

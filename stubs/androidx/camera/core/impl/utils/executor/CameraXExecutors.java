// Stand-in for CameraX's CameraXExecutors.directExecutor(): the shared DirectExecutor.
package androidx.camera.core.impl.utils.executor;

public final class CameraXExecutors {
    private static final DirectExecutor INSTANCE = new DirectExecutor();

    private CameraXExecutors() {}

    public static DirectExecutor directExecutor() {
        return INSTANCE;
    }
}

// Stand-in for CameraX's SettableImageProxy: a frame for the analyzer (delegate holds the image, imageInfo its rotation); close() frees the camera for the next frame.
package androidx.camera.core;

public final class SettableImageProxy {
    public final AndroidImageProxy delegate;
    public final ImageInfo imageInfo;
    private final Runnable onClose;
    private boolean closed;

    public SettableImageProxy(AndroidImageProxy delegate, ImageInfo imageInfo, Runnable onClose) {
        this.delegate = delegate;
        this.imageInfo = imageInfo;
        this.onClose = onClose;
    }

    public void close() {
        synchronized (this) {
            if (closed) return;
            closed = true;
        }
        delegate.close();
        onClose.run();
    }
}

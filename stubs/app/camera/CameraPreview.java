// Stand-in for CameraX's Preview use case: hands each camera frame to its surface provider (a PreviewView).
package app.camera;

import android.graphics.Bitmap;

public final class CameraPreview {
    /** Preview.SurfaceProvider: where the frames are shown. */
    public interface SurfaceProvider {
        void onFrame(Bitmap frame, int rotationDegrees);
    }

    public static final class Builder {
        public CameraPreview build() {
            return new CameraPreview();
        }
    }

    public volatile SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}

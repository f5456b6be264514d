// Stand-in for CameraX's Preview use case: hands each camera frame to its surface provider (a PreviewView).
package androidx.camera.core;

import android.graphics.Bitmap;

public final class Preview {
    /** Preview.SurfaceProvider: where the frames are shown. */
    public interface SurfaceProvider {
        /**
         * CameraX passes a SurfaceRequest, not bitmaps.
         */
        void onFrame(Bitmap frame, int rotationDegrees);
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }

    public volatile SurfaceProvider surfaceProvider;

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}

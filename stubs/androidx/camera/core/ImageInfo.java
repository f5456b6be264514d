// Stand-in for CameraX's ImageInfo: the rotation that turns the frame upright.
package androidx.camera.core;

public final class ImageInfo {
    private final int rotationDegrees;

    public ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

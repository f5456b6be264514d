// Stand-in for CameraX's ImageInfo: the rotation that turns the frame upright.
package app.camera;

public final class ImageInfo {
    private final int rotationDegrees;

    public ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}

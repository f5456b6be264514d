// Stand-in for CameraX's CameraSelector: the stand-in camera has one lens, the back one.
package app.camera;

public final class CameraLensSelector {
    public static final int LENS_FACING_BACK = 1;
    public static final CameraLensSelector DEFAULT_BACK_CAMERA = new CameraLensSelector(LENS_FACING_BACK);

    public final int lensFacing;

    public CameraLensSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}

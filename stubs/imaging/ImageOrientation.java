// Stand-in for Universal Image Loader's BaseImageDecoder.ExifInfo: rotation and horizontal flip.
package imaging;

public final class ImageOrientation {
    public final int rotation;
    public final boolean flip;

    public ImageOrientation() {
        this(0, false);
    }

    public ImageOrientation(int rotation, boolean flip) {
        this.rotation = rotation;
        this.flip = flip;
    }
}

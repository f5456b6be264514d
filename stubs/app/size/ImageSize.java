// Stand-in for Universal Image Loader's ImageSize under the receiver's name: the same size as geometry.ImageSize.
package app.size;

public final class ImageSize extends geometry.ImageSize {
    public ImageSize(int width, int height) {
        super(width, height);
    }
}

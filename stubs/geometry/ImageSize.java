// Stand-in for Universal Image Loader's ImageSize with public width and height (the served class has only getters); a rotation of 90 or 270 swaps them.
package geometry;

public class ImageSize {
    public final int width;
    public final int height;

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public ImageSize(int width, int height, int rotation) {
        if (rotation % 180 == 0) {
            this.width = width;
            this.height = height;
        } else {
            this.width = height;
            this.height = width;
        }
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}

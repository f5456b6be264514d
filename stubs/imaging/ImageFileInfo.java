// Stand-in for Universal Image Loader's BaseImageDecoder.ImageFileInfo (its constructor is protected in the served jar): the image's size and EXIF orientation.
package imaging;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class ImageFileInfo {
    public final ImageSize imageSize;
    public final ImageOrientation exif;

    public ImageFileInfo(ImageSize imageSize, ImageOrientation exif) {
        this.imageSize = imageSize;
        this.exif = exif;
    }
}

// Stand-in for Universal Image Loader's ImageSizeUtils maximum bitmap size (2048 x 2048).
package limits;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class Defaults {
    public static final ImageSize MAX_SIZE = new ImageSize(2048, 2048);
}

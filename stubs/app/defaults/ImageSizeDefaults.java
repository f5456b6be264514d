// Stand-in for Universal Image Loader's ImageSizeUtils maximum bitmap size under the receiver's name.
package app.defaults;

import com.nostra13.universalimageloader.core.assist.ImageSize;

public final class ImageSizeDefaults {
    public static final ImageSize DEFAULT = limits.Defaults.MAX_SIZE;
}

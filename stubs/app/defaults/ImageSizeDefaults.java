// Stand-in for Universal Image Loader's ImageSizeUtils maximum bitmap size under the receiver's name.
package app.defaults;

import geometry.ImageSize;

public final class ImageSizeDefaults {
    public static final ImageSize DEFAULT = limits.Defaults.MAX_SIZE;
}

// Stand-in for Universal Image Loader's ImageLoadingInfo with public fields (package-private in the served jar).
package app.load;

import java.util.concurrent.locks.ReentrantLock;

import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import app.image.ImageRequest;
import app.imageloader.DisplayOptions;

public final class LoadRequest {
    public String uri;
    public ImageRequest imageRequest;
    public ImageSize targetSize;
    public DisplayOptions options;
    public ImageLoadingListener listener;
    public ReentrantLock uriLock;
    public String memoryCacheKey;
}

// Stand-in for Universal Image Loader's ImageLoaderConfiguration.Builder with its fields public (private in the served jar).
package app.imageloader;

import android.content.Context;

import java.util.concurrent.ExecutorService;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Only fields, no build(); the library's build() gives unset executors, caches and downloader
 * defaults.
 */
public final class ImageLoaderConfigBuilder {
    public Context context;
    public ExecutorService taskExecutor;
    public ExecutorService taskExecutorForCachedImages;
    public boolean isCustomExecutor;
    public boolean isCustomExecutorForCachedImages;
    public MemoryCache memoryCache;
    public DiskCache diskCache;
    public FileNameGenerator fileNameGenerator;
    public ImageDownloader downloader;
    public app.helper.PushManager decoder;
    public DisplayOptions defaultDisplayOptions;
}

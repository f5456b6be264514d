// Stand-in for Universal Image Loader's ImageLoaderConfiguration (fields package-private in the served jar): built from the builder; the engine's executors and disk cache.
package app.imageloader;

import android.content.res.Resources;

import java.util.concurrent.ExecutorService;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class ImageLoaderConfiguration {
    public ExecutorService taskExecutor;
    public ExecutorService cachedExecutor;
    public boolean customExecutor;
    public boolean customCachedExecutor;
    /**
     * Fixed here, not read from the builder as in the library; 3 matches its default pool size and
     * priority.
     */
    public int poolSize = 3;
    public int threadPriority = 3;
    public int queueType = 1;
    public DiskCache diskCache;
    public final Resources resources;
    public final MemoryCache memoryCache;
    public final ImageDownloader downloader;
    public final app.helper.PushManager decoder;
    public final DisplayOptions defaultDisplayOptions;

    public ImageLoaderConfiguration(ImageLoaderConfigBuilder builder) {
        resources = builder.context.getResources();
        taskExecutor = builder.taskExecutor;
        cachedExecutor = builder.taskExecutorForCachedImages;
        customExecutor = builder.isCustomExecutor;
        customCachedExecutor = builder.isCustomExecutorForCachedImages;
        memoryCache = builder.memoryCache;
        diskCache = builder.diskCache;
        downloader = builder.downloader;
        decoder = builder.decoder;
        defaultDisplayOptions = builder.defaultDisplayOptions;
    }
}

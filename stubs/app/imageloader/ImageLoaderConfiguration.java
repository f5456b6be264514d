// Stand-in for Universal Image Loader's ImageLoaderConfiguration (fields package-private in the served jar): built from the builder.
package app.imageloader;

import android.content.res.Resources;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import engine.EngineConfig;

public final class ImageLoaderConfiguration extends EngineConfig {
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

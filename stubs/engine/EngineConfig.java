// Stand-in for Universal Image Loader's ImageLoaderConfiguration (its fields are package-private in the served jar): the engine's executors and disk cache.
package engine;

import java.util.concurrent.ExecutorService;

import com.nostra13.universalimageloader.cache.disc.DiskCache;

public class EngineConfig {
    public ExecutorService taskExecutor;
    public ExecutorService cachedExecutor;
    public boolean customExecutor;
    public boolean customCachedExecutor;
    public int poolSize = 3;
    public int threadPriority = 3;
    public int queueType = 1;
    public DiskCache diskCache;
}

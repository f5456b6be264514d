// Stand-in for Universal Image Loader's ImageLoaderEngine (package-private in the served jar): the configuration, the two executors that load tasks run on, the cache keys per request and the lock per URI.
package app.imageloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class ImageLoaderEngine {
    public final ImageLoaderConfiguration config;
    public ExecutorService taskExecutor;
    public ExecutorService cachedExecutor;
    public final Map<Integer, String> cacheKeys = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

    public ImageLoaderEngine(ImageLoaderConfiguration config) {
        this.config = config;
        this.taskExecutor = config.taskExecutor;
        this.cachedExecutor = config.cachedExecutor;
    }
}

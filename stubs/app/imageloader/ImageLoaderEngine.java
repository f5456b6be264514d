// Stand-in for Universal Image Loader's ImageLoaderEngine under the receiver's name: adds the cache keys per request and the lock per URI.
package app.imageloader;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import engine.LoadEngine;

public final class ImageLoaderEngine extends LoadEngine {
    public final Map<Integer, String> cacheKeys = Collections.synchronizedMap(new HashMap<Integer, String>());
    public final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();

    public ImageLoaderEngine(ImageLoaderConfiguration config) {
        super(config);
    }
}

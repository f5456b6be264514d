// Stand-in for an ML Kit cache that the last unpin clears.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class PrimaryCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}

// Stand-in for a second ML Kit cache that the last unpin clears.
package cache;

import java.util.concurrent.ConcurrentHashMap;

public final class SecondaryCache {
    public static final ConcurrentHashMap entries = new ConcurrentHashMap();
}

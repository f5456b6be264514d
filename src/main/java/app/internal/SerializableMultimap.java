/*
 * Multimap whose entriesMap holds a List per key and which hands out per-key WrappedList views;
 * asMap from the base class wraps the same entriesMap.
 */
package app.internal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

public final class SerializableMultimap extends AbstractMultimapView implements Serializable {
    public Map entriesMap;
    public int totalSize;

    public final WrappedList wrapCollection(Object key, Collection collection) {
        List list = (List) collection;
        return list instanceof RandomAccess ? new RandomAccessWrappedList(this, key, list, null) : new WrappedList(this, key, list, null);
    }

    public final WrappedList wrapCollectionForKey(Object key) {
        Collection collection = (Collection) this.entriesMap.get(key);
        // A key with no list gets a fresh ArrayList of capacity 3, which this method does not put
        // into entriesMap.
        List list = (List) (collection == null ? new ArrayList(3) : collection);
        return list instanceof RandomAccess ? new RandomAccessWrappedList(this, key, list, null) : new WrappedList(this, key, list, null);
    }
}

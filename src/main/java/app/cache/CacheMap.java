package app.cache;

import java.util.HashMap;

/**
 * Keeps EntryList's insertion order and adds a key index so lookups skip the linear scan. Every
 * entry in the list must also be in entriesByKey.
 */
public final class CacheMap extends EntryList {
    public final HashMap entriesByKey = new HashMap<>();

    @Override
    public final Entry findEntry(Object key) {
        return (Entry) entriesByKey.get(key);
    }

    @Override
    public final Object removeEntry(Object key) {
        Object removed = super.removeEntry(key);
        entriesByKey.remove(key);
        return removed;
    }

    /**
     * Returns {@code null} if there was no value corresponding to this key, returns the value, if
     * the value was already added.
     */
    public final Object put(Object key, Object value) {
        // An existing key keeps its first value. put returns that value and leaves order, size and
        // the map unchanged.
        Entry entry = findEntry(key);
        if (entry != null) {
            /* do not replace the key */
            return entry.value;
        }

        // New entries go at the tail, so iteration follows insertion order.
        entry = new Entry(key, value);
        size++;
        if (last == null)
            first = entry;
        else {
            last.next = entry;
            entry.prev = last;
        }
        last = entry;
        entriesByKey.put(key, entry);
        return null;
    }
}

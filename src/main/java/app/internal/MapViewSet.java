/*
 * Backs a CompactArrayMap's entry or key set view. When map.delegateOrNull() returns a Map,
 * contains, iterator and remove forward to that map's entrySet or keySet. Otherwise they work on
 * the map's own arrays, with MapIterator doing the iteration. clear and size act on the whole map
 * in both modes.
 */
package app.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// Mode 0 is the entry set of the map, any other mode its key set.
public final class MapViewSet extends AbstractSet {
    public final int mode;

    public MapViewSet(final CompactArrayMap map, final int mode) {
        super();
        this.mode = mode;
        this.map = map;
    }

    public final CompactArrayMap map;

    @Override
    public final void clear() {
        // Both modes empty the whole map.
        switch (this.mode) {
            default: {
                this.map.clear();
                return;
            }
            case 0: {
                this.map.clear();
                return;
            }
        }
    }

    @Override
    public final boolean contains(final Object o) {
        switch (this.mode) {
            case 0: {
                final CompactArrayMap map = this.map;
                final Map delegate = map.delegateOrNull();
                boolean contains;
                if (delegate != null) {
                    contains = delegate.entrySet().contains(o);
                } else {
                    // Without a delegate, only a Map.Entry whose key is present and whose value
                    // matches under EqualityHelper.equal counts; anything else is false.
                    contains = false;
                    if (o instanceof Map.Entry) {
                        final Map.Entry entry = (Map.Entry) o;
                        final int index = map.indexOf(entry.getKey());
                        if (index != -1) {
                            final Object[] values = map.valueArray;
                            values.getClass();
                            contains = EqualityHelper.equal(values[index], entry.getValue());
                        }
                    }
                }
                return contains;
            }
            default: {
                return this.map.containsKey(o);
            }
        }
    }

    @Override
    public final Iterator iterator() {
        final CompactArrayMap map = this.map;
        switch (this.mode) {
            case 0: {
                final Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().iterator();
                }
                // Entry views come from MapIterator mode 1; keys, below, come from mode 0.
                return new MapIterator(map, 1);
            }
            default: {
                final Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    return delegate.keySet().iterator();
                }
                return new MapIterator(map, 0);
            }
        }
    }

    @Override
    public final boolean remove(final Object o) {
        switch (this.mode) {
            default: {
                final CompactArrayMap map = this.map;
                final Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    return delegate.keySet().remove(o);
                }
                // True when removeKey gives back anything other than the ABSENT sentinel.
                return map.removeKey(o) != CompactArrayMap.ABSENT;
            }
            case 0: {
                final CompactArrayMap map = this.map;
                final Map delegate = map.delegateOrNull();
                if (delegate != null) {
                    return delegate.entrySet().remove(o);
                }
                if (o instanceof Map.Entry) {
                    final Map.Entry entry = (Map.Entry) o;
                    // If the arrays still need allocating there is nothing to search, and the
                    // result is false.
                    if (!map.needsAllocArrays()) {
                        final int mask = map.hashTableMask();
                        final Object key = entry.getKey();
                        final Object value = entry.getValue();
                        final Object hashTable = map.hashTable;
                        hashTable.getClass();
                        final int[] entries = map.entryArray;
                        entries.getClass();
                        final Object[] keys = map.keyArray;
                        keys.getClass();
                        final Object[] values = map.valueArray;
                        values.getClass();
                        // Key and value are both passed for matching. A result of -1 means no
                        // entry was removed, and count and modCount stay untouched.
                        final int entryIndex = HashTableOps.removeEntry(key, value, mask, hashTable, entries, keys, values);
                        if (entryIndex != -1) {
                            // The vacated slot goes to moveLastEntry before count drops. modCount
                            // then advances by 32, the step MapIterator.remove mirrors.
                            map.moveLastEntry(entryIndex, mask);
                            --map.count;
                            map.modCount += 32;
                            return true;
                        }
                    }
                    return false;
                }
                return false;
            }
        }
    }

    @Override
    public final int size() {
        switch (this.mode) {
            // Both modes report the map's entry count.
            default: {
                return this.map.size();
            }
            case 0: {
                return this.map.size();
            }
        }
    }
}

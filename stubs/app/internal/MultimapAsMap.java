// Stand-in for Guava's AbstractMapBasedMultimap.AsMap: the key -> values map of a multimap, each value handed
// out as a live WrappedList; equality, hash and text are the backing map's.
package app.internal;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class MultimapAsMap extends AbstractMap {
    public final SerializableMultimap multimap;
    public final Map backingMap;

    public MultimapAsMap(SerializableMultimap multimap, Map backingMap) {
        this.multimap = multimap;
        this.backingMap = backingMap;
    }

    @Override
    public Object get(Object key) {
        Collection values = (Collection) backingMap.get(key);
        return values == null ? null : multimap.wrapCollection(key, values);
    }

    @Override
    public Object remove(Object key) {
        Collection values = (Collection) backingMap.remove(key);
        if (values == null) {
            return null;
        }
        multimap.totalSize -= values.size();
        // Returns the removed collection itself; Guava returns a copy and clears the old one, so
        // live views of the key see it empty.
        return values;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                Iterator backing = backingMap.entrySet().iterator();
                // This iterator has no remove, unlike Guava's.
                return new Iterator() {
                    @Override
                    public boolean hasNext() {
                        return backing.hasNext();
                    }

                    @Override
                    public Object next() {
                        Map.Entry entry = (Map.Entry) backing.next();
                        Object key = entry.getKey();
                        return new SimpleImmutableEntry(key, multimap.wrapCollection(key, (Collection) entry.getValue()));
                    }
                };
            }

            @Override
            public int size() {
                return backingMap.size();
            }
        };
    }

    @Override
    public boolean equals(Object object) {
        return this == object || backingMap.equals(object);
    }

    @Override
    public int hashCode() {
        return backingMap.hashCode();
    }

    @Override
    public String toString() {
        return backingMap.toString();
    }
}

// Stand-in for Guava's AbstractMapBasedMultimap.WrappedList: a live view of one key's values. Adding to an
// empty view puts its list into the multimap; removing the last value takes it out; totalSize follows.
package app.internal;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;

public class WrappedList extends AbstractList {
    public final SerializableMultimap multimap;
    public final Object key;
    public List delegate;

    /**
     * The ancestor argument is dropped; in Guava a sublist view defers its refresh and map
     * insertion to its ancestor.
     */
    public WrappedList(SerializableMultimap multimap, Object key, List delegate, WrappedList ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
    }

    private void refreshIfEmpty() {
        if (delegate.isEmpty()) {
            Collection current = (Collection) multimap.entriesMap.get(key);
            if (current != null) {
                delegate = (List) current;
            }
        }
    }

    @Override
    public Object get(int index) {
        refreshIfEmpty();
        return delegate.get(index);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }

    @Override
    public Object set(int index, Object element) {
        refreshIfEmpty();
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        refreshIfEmpty();
        boolean wasEmpty = delegate.isEmpty();
        delegate.add(index, element);
        multimap.totalSize++;
        if (wasEmpty) {
            multimap.entriesMap.put(key, delegate);
        }
    }

    @Override
    public Object remove(int index) {
        refreshIfEmpty();
        Object removed = delegate.remove(index);
        multimap.totalSize--;
        if (delegate.isEmpty()) {
            multimap.entriesMap.remove(key);
        }
        return removed;
    }
}

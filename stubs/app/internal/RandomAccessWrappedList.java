// Stand-in for Guava's AbstractMapBasedMultimap.RandomAccessWrappedList: a WrappedList over a RandomAccess list.
package app.internal;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(SerializableMultimap multimap, Object key, List delegate, WrappedList ancestor) {
        super(multimap, key, delegate, ancestor);
    }
}

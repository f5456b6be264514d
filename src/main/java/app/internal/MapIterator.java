/*
 * Walks a CompactArrayMap's arrays by index and returns keys, entry views or values. It fails fast
 * when the map's modCount differs from the count it captured. remove deletes through the map and
 * steps nextIndex back, so the next call revisits that index.
 */
package app.internal;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {
    public final int mode;
    public final CompactArrayMap map;
    public final CompactArrayMap mapCopy;
    public int expectedModCount;
    public int nextIndex;
    public int lastReturned;

    public MapIterator(final CompactArrayMap map, final int mode) {
        this.mode = mode;
        this.map = map;
        this.mapCopy = map;
        this.expectedModCount = map.modCount;
        // An empty map starts finished, so hasNext is false at once.
        this.nextIndex = (map.isEmpty() ? -1 : 0);
        this.lastReturned = -1;
    }

    // Mode 0 yields keys, mode 1 entries, any other mode values.
    public final Object getElement(final int index) {
        switch (this.mode) {
            case 0: {
                final Object[] keys = this.map.keyArray;
                // The getClass() calls only force a NullPointerException if an array is missing.
                keys.getClass();
                return keys[index];
            }
            case 1: {
                return new MapEntryView(this.map, index);
            }
            default: {
                final Object[] values = this.map.valueArray;
                values.getClass();
                return values[index];
            }
        }
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        final CompactArrayMap mapCopy = this.mapCopy;
        if (mapCopy.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        final Object element = this.getElement(this.lastReturned = this.nextIndex);
        final int nextIndex = this.nextIndex + 1;
        // Reaching count ends the walk: with count 3, returning index 2 sets nextIndex to -1.
        this.nextIndex = ((nextIndex >= mapCopy.count) ? -1 : nextIndex);
        return element;
    }

    @Override
    public final void remove() {
        final CompactArrayMap mapCopy = this.mapCopy;
        if (mapCopy.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        final int lastReturned = this.lastReturned;
        if (lastReturned < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // Adds the same step of 32 that MapViewSet's entry removal adds to modCount. This relies
        // on map.remove advancing modCount by that step, so the iterator's own removal does not
        // trip the check.
        this.expectedModCount += 32;
        final Object[] keys = mapCopy.keyArray;
        keys.getClass();
        mapCopy.remove(keys[lastReturned]);
        // After the last element nextIndex goes from -1 to -2 and hasNext stays false; after index
        // 0 of three it goes from 1 back to 0.
        --this.nextIndex;
        this.lastReturned = -1;
    }
}

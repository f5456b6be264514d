/*
 * Walks a run of linked entries from a start entry to an end entry, both included: forward along
 * next links when direction is 0, backward along prev links for any other value. getNext and
 * getPrev turn the direction into the right link, and next() returns the current entry, then steps
 * on. As an EntryListener it is told about a removal before the entry is unlinked, so it can still
 * read the entry's links to move off it.
 */
package app.cache;

import java.util.Iterator;

public final class EntryIterator extends EntryListener implements Iterator {
    public final int direction;
    public Entry current;
    public Entry end;

    public EntryIterator(Entry start, Entry end, int direction) {
        this.direction = direction;
        this.end = end;
        current = start;
    }

    /** Keeps the iterator valid when the entry it points at is removed. */
    @Override
    public final void onEntryRemoved(Entry entry) {
        // When the removed entry is both the current and the end entry, nothing is left to visit,
        // so both are cleared and hasNext turns false.
        if (end == entry && entry == current) {
            current = null;
            end = null;
        } else {
            // Pulling end one step back keeps the last entry to visit inside the list.
            if (end == entry)
                end = getPrev(end);
            // If the current entry goes, move to the one after it, unless it was the last to
            // visit.
            if (current == entry)
                current = (current == end || end == null) ?
                        null :
                        getNext(current);
        }
    }

    public final Entry getNext(Entry entry) {
        switch (direction) {
            case 0:
                return entry.next;
            default:
                return entry.prev;
        }
    }

    public final Entry getPrev(Entry entry) {
        switch (direction) {
            case 0:
                return entry.prev;
            default:
                return entry.next;
        }
    }

    @Override
    public final boolean hasNext() {
        return current != null;
    }

    @Override
    public final Object next() {
        Entry current = this.current;
        // After handing out the end entry, or once end has been cleared, current becomes null so
        // hasNext reports false.
        this.current = (current == end || end == null) ?
                null :
                getNext(current);
        return current;
    }
}

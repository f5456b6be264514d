/*
 * Iterates from the first entry along next links. It reads list.first only on the first call to
 * next(), so entries added after the iterator was made are still reached. If the entry under the
 * cursor is removed, the cursor steps back to its prev entry, so the next call continues with the
 * entry after the removed one.
 */
package app.cache;

import java.util.Iterator;

/**
 * Iterates from the first entry of the list and also reaches entries appended after it was created.
 */
public final class ForwardIterator extends EntryListener implements Iterator {
    public Entry cursor;
    public final EntryList list;
    public boolean atStart;

    public ForwardIterator(EntryList list) {
        this.list = list;
        atStart = true;
    }

    @Override
    public final void onEntryRemoved(Entry entry) {
        if (entry == cursor) {
            cursor = cursor.prev;
            // When the removed entry was the head, the iterator goes back to its start state and
            // reads list.first again.
            atStart = cursor == null;
        }
    }

    @Override
    public final boolean hasNext() {
        // Before the first step, any head counts as next; after that, the cursor needs a next
        // link.
        return atStart ?
                list.first != null :
                cursor != null && cursor.next != null;
    }

    @Override
    public final Object next() {
        if (atStart) {
            atStart = false;
            cursor = list.first;
        } else {
            cursor = cursor != null ?
                    cursor.next :
                    null;
        }
        return cursor;
    }
}

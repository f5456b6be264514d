/*
 * A doubly linked list of entries with first and last pointers and a size counter. Each iterator
 * it hands out is stored as a weak listener key, and removeEntry tells every listener about the
 * entry before unlinking it. equals, hashCode and toString all walk the list through iterator(),
 * so each of those calls also registers one more listener.
 */
package app.cache;

import java.util.Iterator;

import java.util.WeakHashMap;

public class EntryList implements Iterable {
    public Entry first;
    public Entry last;
    /**
     * Weak keys let an iterator be collected once its caller drops it; the Boolean value is only a
     * placeholder.
     */
    public final WeakHashMap listeners = new WeakHashMap<>();
    public int size = 0;

    public Entry findEntry(Object key) {
        Entry entry = first;
        while (entry != null) {
            // Matching uses the stored key's equals, so stored keys must not be null; a null
            // argument matches no entry.
            if (entry.key.equals(key))
                break;
            entry = entry.next;
        }
        return entry;
    }

    public Object removeEntry(Object key) {
        Entry entry = findEntry(key);
        if (entry == null) {
            return null;
        }

        --size;

        // Listeners are notified while the entry is still linked, so an iterator can follow its
        // prev and next links to step off it.
        if (!listeners.isEmpty()) {
            Iterator iterator = listeners.keySet().iterator();
            while (iterator.hasNext()) {
                Object obj = iterator.next();
                ((EntryListener) obj).onEntryRemoved(entry);
            }
        }

        Entry prev = entry.prev;
        Entry next = entry.next;
        // Removing the head moves first to the next entry.
        if (prev != null)
            prev.next = next;
        else
            first = next;
        // Removing the tail moves last back to the previous entry.
        if (entry.next != null)
            entry.next.prev = prev;
        else
            last = prev;
        // The removed entry's links are cleared so it no longer points into the list.
        entry.next = null;
        entry.prev = null;

        return entry.value;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this)
            return true;

        if (!(object instanceof EntryList))
            return false;

        EntryList that = (EntryList) object;
        if (this.size != that.size)
            return false;

        Iterator it1 = this.iterator();
        Iterator it2 = that.iterator();
        while (it1.hasNext() && it2.hasNext()) {
            Entry e1 = (Entry) it1.next();
            Object e2 = it2.next();
            // Entries are compared in order, so lists holding the same entries in a different
            // order are not equal.
            if (e1 == null && e2 != null || e1 != null && !e1.equals(e2))
                return false;
        }

        // Equal only when both iterators run out together.
        return !(it1.hasNext() || it2.hasNext());
    }

    @Override
    public final int hashCode() {
        Iterator it1 = this.iterator();
        int hash = 0;
        while (it1.hasNext()) {
            Entry e1 = (Entry) it1.next();
            // The hash is a sum of entry hashes, which does not depend on order, so lists that are
            // equal always get the same hash.
            hash += e1.hashCode();
        }

        return hash;
    }

    @Override
    public final Iterator iterator() {
        // Direction 0 walks from first to last; for an empty list the start is null, so hasNext is
        // false at once.
        EntryIterator iterator = new EntryIterator(first, last, 0);
        listeners.put(iterator, Boolean.FALSE);
        return iterator;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            builder.append(entry.toString());
            if (iterator.hasNext())
                builder.append(", ");
        }
        builder.append("]");

        return builder.toString();
    }
}

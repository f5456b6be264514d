/*
 * Tests CacheMap's insertion order, put semantics, equality and hashing, and how its iterators
 * behave when entries are removed or added while they are open. The helpers build a map whose
 * values are the upper-cased keys and collect the keys an iterator still has to give.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CacheMapTest {
    private static CacheMap map(String... keys) {
        CacheMap map = new CacheMap();
        for (String key : keys) {
            map.put(key, key.toUpperCase());
        }
        return map;
    }

    private static List<Object> keys(Iterator iterator) {
        List<Object> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(((Entry) iterator.next()).key);
        }
        return keys;
    }

    @Test
    public void putKeepsTheFirstValueAndOrder() {
        CacheMap map = map("a", "b");
        // Putting an existing key returns the stored "A", and the next line's toString shows "A"
        // kept rather than replaced by "other".
        assertEquals("A", map.put("a", "other"));
        assertNull(map.put("c", "C"));
        // The new key c is appended at the end.
        assertEquals("[a=A, b=B, c=C]", map.toString());
        assertEquals(map("a", "b", "c"), map);
        assertEquals(map("a", "b", "c").hashCode(), map.hashCode());
        // The same entries in another order are unequal, so equality depends on order.
        assertFalse(map.equals(map("a", "c", "b")));
    }

    @Test
    public void removingDuringIterationSkipsTheRemovedEntries() {
        CacheMap map = map("a", "b", "c", "d");
        Iterator iterator = map.iterator();
        List<Object> seen = new ArrayList<>();
        seen.add(((Entry) iterator.next()).key);
        // The iterator has already returned a. After a and c are removed, it continues with b and
        // then d only.
        map.removeEntry("a");
        map.removeEntry("c");
        seen.addAll(keys(iterator));
        assertEquals(List.of("a", "b", "d"), seen);
        // size is read directly as a field and must reflect both removals.
        assertEquals(2, map.size);
        assertNull(map.findEntry("c"));

        // Removing the last entry while the iterator stands on it ends the iteration.
        Iterator atEnd = map.iterator();
        atEnd.next();
        map.removeEntry("d");
        assertFalse(atEnd.hasNext());
    }

    @Test
    public void forwardIteratorReachesEntriesAddedLaterAndSurvivesRemoval() {
        CacheMap map = map("a", "b");
        ForwardIterator iterator = new ForwardIterator(map);
        // The test registers the iterator in the map's listeners itself. It must then survive the
        // removal of a and also reach c, which is put later.
        map.listeners.put(iterator, Boolean.FALSE);
        assertEquals("a", ((Entry) iterator.next()).key);
        map.removeEntry("a");
        map.put("c", "C");
        // The c entry added after the iterator was made is still reached after b.
        assertEquals(List.of("b", "c"), keys(iterator));
    }
}

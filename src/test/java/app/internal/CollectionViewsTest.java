/*
 * Checks collection helpers against a CompactArrayMap and a SerializableMultimap. MapViewSet built
 * with mode 0 acts as the map's entry set, and with mode 1 as its key set. Reads, removals,
 * clearing and iteration through either view act on the backing map. The view's iterator removes
 * in place and fails fast when the map is changed behind it. The multimap's per-key lists are
 * live: adding and removing through them adds and drops keys in entriesMap and keeps totalSize in
 * step, and equality, hashing, toString and serialization all follow the map's contents.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class CollectionViewsTest {
    /**
     * Builds a map from k0 to 0 up to k(count-1) to count-1; with count 6 that gives k0 through
     * k5.
     */
    private static CompactArrayMap map(int count) {
        CompactArrayMap map = new CompactArrayMap();
        for (int i = 0; i < count; i++) {
            map.put("k" + i, i);
        }
        return map;
    }

    @Test
    public void entryAndKeyViewsReadAndRemoveThroughTheMap() {
        CompactArrayMap map = map(6);
        Set entries = new MapViewSet(map, 0);
        Set keys = new MapViewSet(map, 1);
        assertTrue(entries.contains(new SimpleEntry("k2", 2)));
        assertFalse(entries.contains(new SimpleEntry("k2", 3)));
        // An entry matches only if both the key and the value are equal, so a wrong value is
        // neither found nor removed.
        assertFalse(entries.remove(new SimpleEntry("k2", 3)));
        assertTrue(entries.remove(new SimpleEntry("k2", 2)));
        assertTrue(keys.remove("k4"));
        assertFalse(keys.remove("k4"));
        // Six keys, less k2 removed through the entry view and k4 through the key view, leaves 4.
        assertEquals(4, keys.size());
        assertEquals(Set.of("k0", "k1", "k3", "k5"), new HashSet(keys));
        assertEquals(5, map.get("k5"));
        assertNull(map.get("k2"));
        Set<String> seen = new HashSet<>();
        for (Object entry : entries) {
            seen.add(((Map.Entry) entry).getKey() + "=" + ((Map.Entry) entry).getValue());
        }
        assertEquals(Set.of("k0=0", "k1=1", "k3=3", "k5=5"), seen);
        // Clearing the key view empties the backing map.
        keys.clear();
        assertTrue(map.isEmpty());
    }

    @Test
    public void iteratorRemovesInPlaceAndFailsFastOnOtherChanges() {
        CompactArrayMap map = map(5);
        Iterator keys = new MapViewSet(map, 1).iterator();
        List<Object> seen = new ArrayList<>();
        while (keys.hasNext()) {
            Object key = keys.next();
            seen.add(key);
            if (key.equals("k1") || key.equals("k3")) {
                keys.remove();
            }
        }
        // All five keys are still visited although k1 and k3 were removed during the walk, so a
        // removal does not make the iterator skip the next key.
        assertEquals(5, seen.size());
        assertEquals(Set.of("k0", "k2", "k4"), new HashSet(map.keySet()));
        // Once the walk has ended, remove throws IllegalStateException.
        assertThrows(IllegalStateException.class, keys::remove);

        Iterator stale = new MapViewSet(map, 0).iterator();
        // Removing through the map rather than the iterator makes the iterator made beforehand
        // throw on its next call.
        map.remove("k0");
        assertThrows(ConcurrentModificationException.class, stale::next);
    }

    @Test
    public void multimapListsAreLiveViewsOfTheBackingMap() throws Exception {
        SerializableMultimap multimap = new SerializableMultimap();
        multimap.entriesMap = new HashMap();
        // The view for colors exists before the key does; the key only enters entriesMap with the
        // first add.
        List colors = multimap.wrapCollectionForKey("colors");
        assertFalse(multimap.entriesMap.containsKey("colors"));
        colors.add("red");
        colors.add("blue");
        assertEquals(List.of("red", "blue"), multimap.entriesMap.get("colors"));
        // totalSize counts values across all keys and is updated through the wrapped list.
        assertEquals(2, multimap.totalSize);
        // A LinkedList, which does not implement RandomAccess, is wrapped as a WrappedList but not
        // as a RandomAccessWrappedList.
        assertTrue(multimap.wrapCollection("sizes", new LinkedList()) instanceof WrappedList);
        assertFalse(multimap.wrapCollection("sizes", new LinkedList()) instanceof RandomAccessWrappedList);

        SerializableMultimap other = new SerializableMultimap();
        other.entriesMap = new HashMap(Map.of("colors", new ArrayList(List.of("red", "blue"))));
        // A multimap built with a different list instance but the same contents is equal and
        // hashes the same.
        assertEquals(other, multimap);
        assertEquals(other.hashCode(), multimap.hashCode());
        assertEquals("{colors=[red, blue]}", multimap.toString());
        assertEquals(List.of("red", "blue"), multimap.asMap().get("colors"));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(multimap);
        }
        // Round-trips through Java serialization; the copy is equal and has a totalSize of 2
        // again.
        SerializableMultimap copy = (SerializableMultimap) new ObjectInputStream(
                new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(multimap, copy);
        assertEquals(2, copy.totalSize);

        // Removing the last two values through the view drops the colors key from entriesMap and
        // brings totalSize to 0, so the multimap no longer equals the other one.
        colors.remove("red");
        colors.remove("blue");
        assertTrue(multimap.entriesMap.isEmpty());
        assertEquals(0, multimap.totalSize);
        assertFalse(other.equals(multimap));
    }
}

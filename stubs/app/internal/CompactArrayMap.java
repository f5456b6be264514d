// Stand-in for Guava's CompactHashMap: keys, values and packed entries in parallel arrays, an int[] bucket
// table, entry and key views (MapViewSet), modCount raised by 32 per change. It never switches to a delegate.
package app.internal;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class CompactArrayMap extends AbstractMap {
    public static final Object ABSENT = new Object();

    public Object hashTable;
    public int[] entryArray;
    public Object[] keyArray;
    public Object[] valueArray;
    public int modCount;
    public int count;
    private int mask;

    public boolean needsAllocArrays() {
        return hashTable == null;
    }

    public int hashTableMask() {
        return mask;
    }

    public Map delegateOrNull() {
        return null;
    }

    @Override
    public int size() {
        return count;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    public int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = HashTableOps.smearedHash(key);
        int next = ((int[]) hashTable)[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = entryArray[index];
            if ((entry & ~mask) == (hash & ~mask) && EqualityHelper.equal(key, keyArray[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOf(key) != -1;
    }

    @Override
    public Object get(Object key) {
        int index = indexOf(key);
        return index == -1 ? null : valueArray[index];
    }

    @Override
    public Object put(Object key, Object value) {
        if (needsAllocArrays()) {
            mask = 3;
            // The bucket table is always an int[] here, while Guava uses a byte[] or short[] as
            // long as the table is small.
            hashTable = new int[4];
            entryArray = new int[3];
            keyArray = new Object[3];
            valueArray = new Object[3];
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = valueArray[index];
            valueArray[index] = value;
            return old;
        }
        if (count == keyArray.length) {
            // Doubles the entry arrays, where Guava grows them by about half.
            int capacity = count * 2;
            entryArray = Arrays.copyOf(entryArray, capacity);
            keyArray = Arrays.copyOf(keyArray, capacity);
            valueArray = Arrays.copyOf(valueArray, capacity);
        }
        keyArray[count] = key;
        valueArray[count] = value;
        count++;
        if (count > mask) {
            mask = mask * 2 + 1;
        }
        // Rebuilds the whole bucket table on every new key, costing time linear in the size, where
        // Guava only links the new entry and resizes the table when the size passes the mask.
        // Chains come out in another order, which lookups do not rely on.
        rehash();
        modCount += 32;
        return null;
    }

    private void rehash() {
        int[] buckets = new int[mask + 1];
        for (int i = 0; i < count; i++) {
            int hash = HashTableOps.smearedHash(keyArray[i]);
            entryArray[i] = (hash & ~mask) | buckets[hash & mask];
            buckets[hash & mask] = i + 1;
        }
        hashTable = buckets;
    }

    /** Removes the key and returns its value, or ABSENT when the key is not there. */
    public Object removeKey(Object key) {
        if (needsAllocArrays()) {
            return ABSENT;
        }
        int index = HashTableOps.removeEntry(key, null, mask, hashTable, entryArray, keyArray, null);
        if (index == -1) {
            return ABSENT;
        }
        Object old = valueArray[index];
        moveLastEntry(index, mask);
        count--;
        modCount += 32;
        return old;
    }

    @Override
    public Object remove(Object key) {
        Object old = removeKey(key);
        return old == ABSENT ? null : old;
    }

    /** Moves the last entry into the freed slot dst and relinks its bucket chain. */
    public void moveLastEntry(int dst, int mask) {
        int src = size() - 1;
        int[] buckets = (int[]) hashTable;
        if (dst < src) {
            Object key = keyArray[src];
            keyArray[dst] = key;
            valueArray[dst] = valueArray[src];
            keyArray[src] = null;
            valueArray[src] = null;
            entryArray[dst] = entryArray[src];
            entryArray[src] = 0;
            int bucket = HashTableOps.smearedHash(key) & mask;
            int next = buckets[bucket];
            if (next == src + 1) {
                buckets[bucket] = dst + 1;
            } else {
                int index;
                do {
                    index = next - 1;
                    next = entryArray[index] & mask;
                } while (next != src + 1);
                entryArray[index] = (entryArray[index] & ~mask) | (dst + 1);
            }
        } else {
            keyArray[dst] = null;
            valueArray[dst] = null;
            entryArray[dst] = 0;
        }
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        modCount += 32;
        Arrays.fill(keyArray, 0, count, null);
        Arrays.fill(valueArray, 0, count, null);
        Arrays.fill(entryArray, 0, count, 0);
        Arrays.fill((int[]) hashTable, 0);
        count = 0;
    }

    @Override
    public Set entrySet() {
        return new MapViewSet(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapViewSet(this, 1);
    }
}

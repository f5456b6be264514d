// Stand-in for Guava's CompactHashing: the hash smearing and the unlinking of one entry from its bucket.
// An entry packs the high bits of its hash (outside the mask) with the next entry's index + 1 (0 ends a bucket).
package app.internal;

public final class HashTableOps {
    public static int smearedHash(Object key) {
        int hash = key == null ? 0 : key.hashCode();
        return 0x1b873593 * Integer.rotateLeft(hash * 0xcc9e2d51, 15);
    }

    /**
     * Unlinks the entry whose key (and value, when values is non-null) match and returns its index, or -1.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys,
            Object[] values) {
        int[] buckets = (int[]) table;
        int hash = smearedHash(key);
        int bucket = hash & mask;
        int next = buckets[bucket];
        int last = -1;
        while (next != 0) {
            int index = next - 1;
            int entry = entries[index];
            if ((entry & ~mask) == (hash & ~mask) && EqualityHelper.equal(key, keys[index])
                    && (values == null || EqualityHelper.equal(value, values[index]))) {
                int newNext = entry & mask;
                if (last == -1) {
                    buckets[bucket] = newNext;
                } else {
                    entries[last] = (entries[last] & ~mask) | newNext;
                }
                return index;
            }
            last = index;
            next = entry & mask;
        }
        return -1;
    }
}

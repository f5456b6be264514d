// Stand-in for AndroidX's ArrayMap: a Map that keeps its entries in insertion order.
package androidx.collection;

import java.util.LinkedHashMap;

/**
 * AndroidX's ArrayMap orders keys by hash instead.
 */
public class ArrayMap<K, V> extends LinkedHashMap<K, V> {
}

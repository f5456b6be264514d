// Stand-in for AndroidX's ArrayMap under its shrunk name: a Map that keeps its entries in insertion order.
package G;

import java.util.LinkedHashMap;

public class l_2<K, V> extends LinkedHashMap<K, V> {
}

// Stand-in for AndroidX's ArrayMap as a RemoteMessage's data map (the same map as androidx.collection.ArrayMap).
package collection;

public class DataMap<K, V> extends androidx.collection.ArrayMap<K, V> {
}

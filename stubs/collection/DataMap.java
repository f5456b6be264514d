// Stand-in for AndroidX's ArrayMap as a RemoteMessage's data map (the same map as G.l_2).
package collection;

public class DataMap<K, V> extends G.l_2<K, V> {
}

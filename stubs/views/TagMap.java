// Stand-in for androidx.core's ViewCompat view map (sViewPropertyAnimatorMap): read but not used here.
package views;

import java.util.WeakHashMap;

public final class TagMap {
    public static final WeakHashMap viewMap = new WeakHashMap();
}

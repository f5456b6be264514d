// Stand-in for androidx.transition's ViewGroupUtils: hands on to ViewGroup.suppressLayout.
package androidx.transition;

import android.view.ViewGroup;

public final class ViewGroupUtils {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        group.suppressLayout(suppress);
    }
}

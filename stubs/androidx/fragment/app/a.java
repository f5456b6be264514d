// Stand-in for AndroidX's BackStackRecord under its shrunk name: e(container, fragment, tag, op) is doAddOp, d(allowStateLoss) is commitInternal.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class a {
    private final D_2 manager;
    private final List<k_2> added = new ArrayList<>();

    public a(D_2 manager) {
        this.manager = manager;
    }

    public void e(int containerViewId, k_2 fragment, String tag, int opcmd) {
        fragment.tag = tag;
        added.add(fragment);
    }

    public int d(boolean allowStateLoss) {
        manager.scheduleCommit(this);
        return -1;
    }

    void run(FragmentActivity host) {
        for (k_2 fragment : added) {
            fragment.attachAndStart(host);
        }
    }
}

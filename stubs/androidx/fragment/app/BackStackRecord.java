// Stand-in for AndroidX's BackStackRecord: doAddOp adds a fragment, commitInternal schedules the commit.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class BackStackRecord {
    private final FragmentManager manager;
    private final List<DialogFragment> added = new ArrayList<>();

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * Ignores containerViewId and opcmd and skips AndroidX's tag and container conflict checks.
     */
    public void doAddOp(int containerViewId, DialogFragment fragment, String tag, int opcmd) {
        fragment.tag = tag;
        added.add(fragment);
    }

    public int commitInternal(boolean allowStateLoss) {
        manager.scheduleCommit(this);
        return -1;
    }

    void run(FragmentActivity host) {
        for (DialogFragment fragment : added) {
            fragment.attachAndStart(host);
        }
    }
}

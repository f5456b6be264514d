// Stand-in for AndroidX's FragmentManager: runs committed transactions on the host's main thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

public class FragmentManager {
    final FragmentActivity host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    void scheduleCommit(BackStackRecord transaction) {
        handler.post(() -> transaction.run(host));
    }
}

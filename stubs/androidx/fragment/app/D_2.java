// Stand-in for AndroidX's FragmentManager under its shrunk name: runs committed transactions on the host's main thread.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

public class D_2 {
    final FragmentActivity host;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public D_2(FragmentActivity host) {
        this.host = host;
    }

    void scheduleCommit(a transaction) {
        handler.post(() -> transaction.run(host));
    }
}

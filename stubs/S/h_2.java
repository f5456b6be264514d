// Stand-in for AndroidX's ContextCompat under its shrunk name: a() is checkSelfPermission().
package S;

import android.content.Context;
import android.os.Process;

public final class h_2 {
    private h_2() {}

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}

// Stand-in for AndroidX's ContextCompat: getMainExecutor, checkSelfPermission and startForegroundService, handing on to the platform's Context.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {}

    /**
     * Needs API 28 here; AndroidX uses a main-looper Handler below it.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

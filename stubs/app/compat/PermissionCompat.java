// Stand-in for AndroidX's ContextCompat: getMainExecutor and checkSelfPermission, handing on to the platform's Context.
package app.compat;

import android.content.Context;

import java.util.concurrent.Executor;

public final class PermissionCompat {
    private PermissionCompat() {}

    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}

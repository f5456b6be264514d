// Stand-in for AndroidX ContextCompat.startForegroundService.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PermissionCompat {
    public static void startServiceCompat(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}

// Stand-in for the MCore Permission library's permission check: context is the app context the library's provider keeps; isDenied is true while the permission is not granted.
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PermissionUtil {
    public static Context context;

    private PermissionUtil() {
    }

    public static boolean isDenied(String permission) {
        return context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}

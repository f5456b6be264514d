// Stand-in for Play services' Wrappers/PackageManagerWrapper: the instant-app check.
package packages;

import android.content.Context;

public final class PackageInspector {
    public final Context context;

    private PackageInspector(Context context) {
        this.context = context;
    }

    public static PackageInspector of(Context context) {
        return new PackageInspector(context);
    }

    public boolean isInstantApp() {
        return context.getPackageManager().isInstantApp();
    }
}

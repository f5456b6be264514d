// Stand-in for Play services' DynamiteModule version getters: no dynamite module is installed on this host, so every version is 0.
package provider;

import android.content.Context;

public final class ProviderUtils {
    private ProviderUtils() {
    }

    public static int queryFlag(Context ctx, String moduleId, boolean forceStaging) {
        // Fixed 0 whatever the module; DynamiteModule reads the module's version.
        return 0;
    }

    public static int query(Context ctx, String moduleId) {
        return 0;
    }
}

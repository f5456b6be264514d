// Stand-in for Play services' DynamiteModule version lookup (VersionPolicy.IVersions) as app.config.PushManager implements it: local and remote module versions.
package provider;

import android.content.Context;

public interface PushProvider {
    int queryFlag(Context ctx, String moduleId, boolean forceStaging);

    int query(Context ctx, String moduleId);
}

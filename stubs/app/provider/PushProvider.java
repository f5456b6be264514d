// Stand-in for Play services' DynamiteModule.VersionPolicy.IVersions (not provider.PushProvider): the local
// and the remote module version.
package app.provider;

import android.content.Context;

public interface PushProvider {
    int queryStatus(Context context, String moduleId);

    int queryStatusForced(Context context, String moduleId, boolean forceStaging);
}

// Stand-in for Play services' DynamiteModule.VersionPolicy: picks local or remote module from their versions.
package app.provider;

import android.content.Context;

public interface ProviderCallback {
    ProviderResult resolveProvider(Context context, String moduleId, PushProvider versions);
}

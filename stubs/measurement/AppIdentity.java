// Stand-in for Play services measurement's app identity (zzgd): the GMP app id from resources, AdMob app id
// from meta-data.
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppIdentity extends RuntimeComponent {
    public final long seed;
    public String gmpAppId;
    public String admobAppId;
    public String debugAppId;

    public AppIdentity(MeasurementRuntime runtime, long seed) {
        super(runtime);
        this.seed = seed;
    }

    @Override
    public void initialize() {
        Context context = ((MeasurementRuntime) runtime).context;
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        gmpAppId = id == 0 ? null : context.getString(id);
        try {
            android.os.Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            admobAppId = metaData == null ? null : metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
        } catch (PackageManager.NameNotFoundException e) {
            admobAppId = null;
        }
    }

    public String getGmpAppId() {
        checkInitialized();
        return gmpAppId;
    }

    public String getDebugAppId() {
        return debugAppId;
    }
}

// Stand-in for Play services measurement's config (zzaf): manifest meta-data settings and system properties.
package measurement;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MeasurementConfig {
    public final Object runtime;
    public boolean serviceProcess;

    public MeasurementConfig(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    /** The measurement library version that the runtime reports. */
    public long getVersion() {
        return 68000L;
    }

    public Boolean getBooleanSetting(String key) {
        Context context = ((MeasurementRuntime) runtime).context;
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData != null && metaData.containsKey(key) ? metaData.getBoolean(key) : null;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean hasDeferredSetting() {
        return getBooleanSetting("google_analytics_deferred_collection") != null;
    }

    public boolean isServiceProcess() {
        return serviceProcess;
    }

    public boolean isFeatureEnabled(Object appId, Object flag) {
        return flag instanceof Boolean && (Boolean) flag;
    }

    public String getSystemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class)
                    .invoke(null, key, "");
        } catch (ReflectiveOperationException e) {
            return "";
        }
    }
}

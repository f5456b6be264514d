// Stand-in for Play services measurement's preferences (zzgy): consent, ids and first-open time in the
// measurement shared preferences.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import support.ValueHolder;

public class MeasurementPrefs extends RuntimeComponent {
    public SharedPreferences sharedPreferences;
    public final LongSetting firstOpenTime = new LongSetting(this, "first_open_time");
    public final ValueHolder appInstanceId = new ValueHolder();
    public final ValueHolder rolloutState = new ValueHolder();
    public final ValueHolder pendingReferrer = new ValueHolder();
    public final AtomicBoolean setupComplete = new AtomicBoolean();
    public final BundleSetting defaultEventParams = new BundleSetting();

    public MeasurementPrefs(MeasurementRuntime runtime) {
        super(runtime);
    }

    @Override
    public void initialize() {
        sharedPreferences = getPreferences();
    }

    public void checkOnWorkerThread() {
        ((MeasurementRuntime) runtime).scheduler.checkOnWorkerThread();
    }

    public SharedPreferences getPreferences() {
        return ((MeasurementRuntime) runtime).context
                .getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
    }

    public ConsentState getConsent() {
        SharedPreferences preferences = getPreferences();
        Bundle bundle = new Bundle();
        bundle.putString("ad_storage", preferences.getString("ad_storage", null));
        bundle.putString("analytics_storage", preferences.getString("analytics_storage", null));
        return ConsentState.fromBundle(bundle);
    }

    /** A consent source may replace the stored one when it is at least as strong (lower or equal). */
    public boolean canOverrideConsent(int source) {
        return source <= getPreferences().getInt("consent_source", 100);
    }

    public void setDeferredCollection(boolean deferred) {
        getPreferences().edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    public static final class BundleSetting {
        private Bundle value;

        public Bundle read() {
            return value;
        }
    }
}

// Stand-in for Play services measurement's long preference (zzgu).
package measurement;

public class LongSetting {
    public final MeasurementPrefs prefs;
    public final String key;

    public LongSetting(MeasurementPrefs prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public long get() {
        return prefs.getPreferences().getLong(key, 0L);
    }

    public void set(long value) {
        prefs.getPreferences().edit().putLong(key, value).apply();
    }
}

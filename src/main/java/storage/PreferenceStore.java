package storage;

import android.content.SharedPreferences;

/** The app's shared preference file ("kwangdong_prefs"), created on first use by its callers. */
public final class PreferenceStore {
    public static PreferenceStore instance;

    public final int kind;
    public final boolean flag;
    /**
     * Must be set before putBoolean, which calls it directly.
     */
    public SharedPreferences preferences;

    public PreferenceStore(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public void putBoolean(Boolean value, String key) {
        // apply writes to disk in the background, and a read right after sees the new value in
        // memory.
        preferences.edit().putBoolean(key, value).apply();
    }
}

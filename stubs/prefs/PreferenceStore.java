// Stand-in for the analytics connector's listener registration (not the app's storage.PreferenceStore): the
// listener that events go to.
package prefs;

public class PreferenceStore {
    public Object serviceHandle;
}

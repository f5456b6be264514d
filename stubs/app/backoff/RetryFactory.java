// Stand-in for Crashlytics' SettingsJsonTransform: settings built from the settings JSON.
package app.backoff;

import org.json.JSONObject;

import app.names.NameTable;

public interface RetryFactory {
    BackoffPolicy createPolicy(NameTable clock, JSONObject settingsJson);
}

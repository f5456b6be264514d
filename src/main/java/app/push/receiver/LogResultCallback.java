/*
 * Registrar callback that writes each result map to the debug log as JSON indented by two spaces;
 * a JSONException is only printed.
 */
package app.push.receiver;

import app.internal.DebugLog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class LogResultCallback extends BasePushRegistrar {
    @Override
    public final void onResult(HashMap result) {
        JSONObject json = new JSONObject(result);
        try {
            DebugLog.info(json.toString(2));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

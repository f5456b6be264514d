package app.push2;

import android.util.Log;

/**
 * Debug switch of the MQTT layer; its logs go to logcat only while it is on.
 */
public final class ConfigFlags {
    public static boolean debug = false;

    public static void setDebugFlag(String flag) {
        // Only exactly "Y" turns debug on; "y", null or anything else turns it off.
        debug = "Y".equals(flag);
    }

    public static void logDebug(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.i(tag, message);
        }
    }
}

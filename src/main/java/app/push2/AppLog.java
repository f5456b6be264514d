package app.push2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

/**
 * The app's log and small helpers: log lines by level, toasts, the calls that run a two-argument
 * function only when both of its arguments are there, and the rooted-device check that blocks
 * the app.
 */
public final class AppLog {
    /**
     * Any one of these paths existing is enough for isBlocked to return true.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su",
            "/data/local/bin/su", "/system/app/Superuser.apk"
    };

    private AppLog() {}

    /**
     * debug, log and logDebug all write at debug level; only info and logError differ.
     */
    public static void debug(String tag, String message) { Log.d(tag, message); }

    public static void info(String tag, String message) { Log.i(tag, message); }

    public static void log(String tag, String message) { Log.d(tag, message); }

    public static void logDebug(String tag, String message) { Log.d(tag, message); }

    public static void logError(String tag, String message) { Log.e(tag, message); }

    /**
     * Toast needs a thread with a Looper, normally the main thread.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Runs the function with the context and the value, when there are both. */
    public static Object runWithContext(Context context, Object value, kotlin.jvm.functions.Function2 function) {
        // Returns null without calling the function when either argument is null, so a null result
        // can mean either case.
        return context != null && value != null ? function.invoke(context, value) : null;
    }

    /** Runs the function with the context and the WebView, when there are both. */
    public static Object withWebView(Context context, Object webView, kotlin.jvm.functions.Function2 function) {
        // Returns null without calling the function when either argument is null.
        return context != null && webView != null ? function.invoke(context, webView) : null;
    }

    /** Runs the function with the WebView and the URL, when there are both. */
    public static Object handleUrl(Object webView, String url, kotlin.jvm.functions.Function2 function) {
        // Returns null without calling the function when either argument is null.
        return webView != null && url != null ? function.invoke(webView, url) : null;
    }

    /** True on a rooted device: an su binary or the superuser app is present. */
    public static boolean isBlocked() {
        // Stops at the first path found.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}

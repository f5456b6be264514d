// Stand-in for Universal-Image-Loader's L (its log) under the push library's name (the receiver's ImageLog): hands on
// to the served jar's L.
package app.push2;

import com.nostra13.universalimageloader.utils.L;

public final class Logger {
    private Logger() {
    }

    public static void debug(String message, Object... args) {
        L.d(message, args);
    }

    public static void info(String message, Object... args) {
        L.i(message, args);
    }

    // Priority as android.util.Log: 5 warn, 6 error, anything lower info.
    public static void log(int priority, Throwable t, String message, Object... args) {
        if (priority >= 6) {
            L.e(t, message, args);
        } else if (priority == 5) {
            L.w(message, args);
        } else {
            L.i(message, args);
        }
    }
}

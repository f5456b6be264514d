// Stand-in for Play services measurement's log level (zzgr): lines to logcat under the FA tag.
package logging;

import android.util.Log;

public class LogLevel {
    public final int priority;

    public LogLevel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }

    public void logWithValue(Object value, String message) {
        logValue(value, message);
    }

    public void logValues(Object first, Object second, String message) {
        log(message + ": " + first + ", " + second);
    }
}

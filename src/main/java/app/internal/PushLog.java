package app.internal;

import android.content.Context;
import android.util.Log;

/**
 * The push library's tagged log: console output (logcat) when consoleEnabled, the file log when
 * writeEnabled. level is the threshold that DebugLog's methods compare against.
 */
public abstract class PushLog {
    // DebugLog's threshold; by default only errors are logged.
    public static int level = 5;
    public static boolean writeEnabled = false;
    public static boolean consoleEnabled = false;

    /**
     * Console and file output are checked separately, so a line can reach either, both or neither.
     */
    public static void log(String tag, String msg) {
        if (consoleEnabled) {
            // String.valueOf turns a null message into "null", which Log accepts.
            Log.i(tag, String.valueOf(msg));
        }
        if (writeEnabled) {
            FileLogger.writeLogFile(tag, msg);
        }
    }

    /**
     * info and logInfo are plain aliases of log, with the same level and outputs.
     */
    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(tag, msg);
    }

    /**
     * Same as log, but logcat gets it at debug level.
     */
    public static void debug(String tag, String msg) {
        if (consoleEnabled) {
            Log.d(tag, String.valueOf(msg));
        }
        if (writeEnabled) {
            FileLogger.writeLogFile(tag, msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    /**
     * Same as log, but logcat gets it at warning level.
     */
    public static void warn(String tag, String msg) {
        if (consoleEnabled) {
            Log.w(tag, String.valueOf(msg));
        }
        if (writeEnabled) {
            FileLogger.writeLogFile(tag, msg);
        }
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    /**
     * Same as log, but logcat gets it at error level.
     */
    public static void error(String tag, String msg) {
        if (consoleEnabled) {
            Log.e(tag, String.valueOf(msg));
        }
        if (writeEnabled) {
            FileLogger.writeLogFile(tag, msg);
        }
    }

    /**
     * Prints whatever consoleEnabled says.
     */
    public static void printLogSetting(String setting) {
        Log.i("PushLog", "log setting: " + setting);
    }

    // Turns the file log on: FileLogger picks its directory, which may switch writeEnabled off again.
    public static void initFileLog(Context context) {
        writeEnabled = true;
        FileLogger.initLogDirectory(context);
    }

    /**
     * init and enable both just turn the file log on, as initFileLog does.
     */
    public static void init(Context context) {
        initFileLog(context);
    }

    public static void enable(Context context) {
        initFileLog(context);
    }
}

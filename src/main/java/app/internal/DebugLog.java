/*
 * Writes tagged log lines through FileLogger, taking the tag from a source file name in the
 * current thread's stack trace. Each level method checks PushLog.level against its threshold, then
 * writes only while PushLog.writeEnabled is set. The short aliases forward to these methods, and
 * the exception variants first turn the exception into text with exceptionToString. A
 * NullPointerException while building the tag or writing is swallowed rather than passed to the
 * caller.
 */
package app.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs to the file log by level. A message is written only when PushLog.level is at most the
 * method's threshold: trace 1, warning 2, verbose and info 3, debug 4, error 5.
 */
public abstract class DebugLog {
    // Cuts the five-character ".java" suffix off a source file name.
    public static String stripExtension(String filename) {
        // Null gives an empty tag. A name of five characters or fewer is kept whole, and any
        // longer one loses its last five characters whatever they are, so "Main.java" becomes
        // "Main" but "Main.kt" becomes "Ma".
        if (filename == null) {
            return "";
        }
        if (filename.length() > 5) {
            filename = filename.substring(0, filename.length() - 5);
        }
        return filename;
    }

    public static void logWarning(final String message) {
        if (PushLog.level <= 2) {
            try {
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                // Frame 4 supplies the tag; exceptionToString uses frame 3, one call nearer.
                String tag = stripExtension(stackElements[4].getFileName());
                if (PushLog.writeEnabled) {
                    // FileLogger formats its first two arguments as tag, tab, message.
                    FileLogger.writeLogFile(tag, message);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Threshold 5 means errors are written at every level from 1 to 5.
     */
    public static void logError(final String message) {
        if (PushLog.level <= 5) {
            try {
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                String tag = stripExtension(stackElements[4].getFileName());
                if (PushLog.writeEnabled) {
                    FileLogger.writeLogFile(tag, message);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    /**
     * Exception -> String出力
     */
    public static String exceptionToString(final Exception e) {
        StringBuilder log = new StringBuilder();
        try {
            StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
            // Frame 3 gives the method name, file and line number recorded in the output.
            String methodName = stackElements[3].getMethodName();
            String tag = stripExtension(stackElements[3].getFileName());
            // The trace also goes to standard error before it is captured as text.
            e.printStackTrace();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stacktrace = sw.toString();
            // Output is comma separated: tag, line in parentheses, method in brackets, then the
            // full trace, for example "Worker,(42),[run] ,java.lang.IllegalStateException...".
            log.append(tag);
            log.append(",");
            log.append("(" + stackElements[3].getLineNumber() + ")");
            log.append(",");
            log.append("[" + methodName + "] ");
            log.append(",");
            log.append("" + stacktrace);
        } catch (NullPointerException ignored) {
        }
        // A null exception throws at printStackTrace before anything is appended, so the result is
        // an empty string.
        return log.toString();
    }

    public static void logInfo(final String message) {
        // Info therefore shares the verbose threshold of 3.
        logVerbose(message);
    }

    public static void logVerbose(final String message) {
        if (PushLog.level <= 3) {
            try {
                final StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                final String tag = stripExtension(stackElements[4].getFileName());
                if (PushLog.writeEnabled) {
                    FileLogger.writeLogFile(tag, message);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    public static void logTrace(final String message) {
        if (PushLog.level <= 1) {
            try {
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                String tag = stripExtension(stackElements[4].getFileName());
                if (PushLog.writeEnabled) {
                    FileLogger.writeLogFile(tag, message);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    public static void logDebug(final String message) {
        if (PushLog.level <= 4) {
            try {
                StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
                String tag = stripExtension(stackElements[4].getFileName());
                if (PushLog.writeEnabled) {
                    FileLogger.writeLogFile(tag, message);
                }
            } catch (NullPointerException ignored) {
            }
        }
    }

    // The names the push library's files call these under.
    public static String tag = "";

    public static void setTag(String value) {
        tag = value;
    }

    /**
     * These four aliases all end in logInfo.
     */
    public static void info(String message) {
        logInfo(message);
    }

    public static void log(String message) {
        logInfo(message);
    }

    public static void print(String message) {
        logInfo(message);
    }

    public static void logMessage(String message) {
        logInfo(message);
    }

    public static void warn(String message) {
        logWarning(message);
    }

    public static void debug(String message) {
        logDebug(message);
    }

    public static void verbose(String message) {
        logVerbose(message);
    }

    public static void error(String message) {
        logError(message);
    }

    /**
     * These five exception aliases all log the rendered trace at error level, threshold 5.
     */
    public static void error(Exception e) {
        logError(exceptionToString(e));
    }

    public static void logError(Exception e) {
        logError(exceptionToString(e));
    }

    public static void exception(Exception e) {
        logError(exceptionToString(e));
    }

    public static void printException(Exception e) {
        logError(exceptionToString(e));
    }

    public static void logException(Exception e) {
        logError(exceptionToString(e));
    }

    /**
     * Renders the trace without logging it.
     */
    public static String stackTraceOf(Exception e) {
        return exceptionToString(e);
    }
}

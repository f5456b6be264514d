/*
 * Appends timestamped lines to pushlog.log in a log directory picked from device storage, and
 * moves the file to pushlog_old.log once it passes 1 MB. initLogDirectory picks and creates the
 * directory and sets enabled. writeLogFile calls it again with the saved appContext whenever
 * enabled is false. The directory, context and flag are static and shared by every caller.
 */
package app.internal;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

public abstract class FileLogger {
    public static Context appContext;
    public static String logDirectory = "";
    public static boolean enabled = false;

    public static String currentTimestamp() {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date().getTime()).toString();
    }

    public static void initLogDirectory(final Context context) {
        if (context == null) {
            return;
        }
        // Single-pass loop, so the break below can skip directory creation when no path was set.
        do {
            try {
                appContext = context.getApplicationContext();
                String directory;

                // With external storage mounted the log sits beside the app's external files
                // directory; otherwise it goes under the external storage root, and an IOException
                // while resolving that falls back to the internal files directory's parent.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    directory = context.getExternalFilesDir(null).getParent() + "/log";
                } else {
                    directory = Environment.getExternalStorageDirectory().getCanonicalPath() + "/log";
                }
                logDirectory = directory;
                enabled = true;
            } catch (IOException e) {
                try {
                    logDirectory = context.getFilesDir().getParent() + "/log";
                    enabled = true;
                } catch (Exception e2) {
                    // If the fallback also fails, both this logger and PushLog.writeEnabled are
                    // switched off.
                    enabled = false;
                    PushLog.writeEnabled = false;
                }
            }
            if (TextUtils.isEmpty(logDirectory)) {
                break;
            }
            // Creates every missing directory along the path, one segment at a time.
            String[] segments = logDirectory.split("/");
            String path = "";

            // mkdir makes one level only, so parents are created first as the path grows segment
            // by segment.
            for (int i = 0; i < segments.length; i++) {
                path = app.util.Helpers.concat(path, File.separator + segments[i]);
                File folder = new File(path);
                if (!folder.exists()) {
                    folder.mkdir();
                }
            }
        } while (false);
    }

    public static void writeLogFile(final Object... args) {
        if (!enabled) {
            initLogDirectory(appContext);
        }
        final String logStr = "%s \t %s";
        if (TextUtils.isEmpty(logStr)) {
            return;
        }
        FileOutputStream foutput = null;

        try {
            // The pattern takes the first two arguments: ("Worker", "done") gives "Worker <tab>
            // done", and extra arguments are ignored. One argument makes format throw, which the
            // catch below prints. No arguments writes the pattern itself.
            String logString = (args.length != 0) ? String.format(logStr, args) : logStr;
            logString = currentTimestamp() + " " + logString + "\n";
            String logFileName = logDirectory + "/pushlog.log";
            String oldLogFile = logDirectory + "/pushlog_old.log";

            File destFile = new File(logFileName);
            File oldFile = new File(oldLogFile);
            if (!destFile.exists()) {
                destFile.createNewFile();
            } else {
                // Past 1 MB the current log is moved aside and a new one is started.
                if (1024 * 1024 < destFile.length()) {
                    if (!oldFile.exists()) {
                        oldFile.createNewFile();
                    } else {
                        oldFile.delete();
                    }
                    destFile.renameTo(oldFile);
                    foutput = new FileOutputStream(destFile, true);
                    foutput.write(logString.getBytes());
                    // The finally block still closes the stream after this return.
                    return;
                }
            }
            foutput = new FileOutputStream(destFile, true);
            foutput.write(logString.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (foutput != null) {
                try {
                    foutput.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void write(final Object... args) {
        writeLogFile(args);
    }
}

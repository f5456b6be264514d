package app.util;

import android.content.Context;

import app.internal.PushLog;

import java.util.HashMap;

/**
 * Small helpers the push tasks share: the package-prefixed action name, the result log line and
 * a null check.
 */
public final class ActionIntents {
    private ActionIntents() {
    }

    // The app's package name followed by the action suffix, built in the given builder.
    public static String appendPackageName(Context context, StringBuilder sb, String suffix) {
        // Appends to whatever sb already holds, so a reused builder keeps its earlier text. For
        // example, package a.b with suffix .PUSH on an empty builder gives a.b.PUSH.
        sb.append(context.getPackageName());
        sb.append(suffix);
        return sb.toString();
    }

    public static String buildActionName(Context context, StringBuilder sb, String suffix) {
        // Returns exactly what appendPackageName returns.
        return appendPackageName(context, sb, suffix);
    }

    public static String actionName(Context context, StringBuilder sb, String suffix) {
        return appendPackageName(context, sb, suffix);
    }

    // Logs the message prefix in sb followed by the result map under the given tag.
    public static void appendAndLog(HashMap result, StringBuilder sb, String tag) {
        // The map is written in its toString form, such as {status=ok}.
        sb.append(result);
        PushLog.log(tag, sb.toString());
    }

    public static void logTaskResult(HashMap result, StringBuilder sb, String tag) {
        appendAndLog(result, sb, tag);
    }

    public static void check(Object value) {
        // null throws a NullPointerException without a message.
        if (value == null) {
            throw new NullPointerException();
        }
    }
}

// Stand-in for the shared string and intent helpers that the shrinker outlined into this class.
package app.util;

import android.content.Intent;

import java.io.Serializable;

public final class Helpers {
    private Helpers() {}

    public static String concat(String first, String second) { return first + second; }

    public static String concatInto(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String concatValue(String first, Object second) { return first + second; }

    public static void putTwoExtras(Intent intent, String firstKey, String firstValue, Serializable secondValue, String secondKey) {
        intent.putExtra(firstKey, firstValue);
        intent.putExtra(secondKey, secondValue);
    }
}

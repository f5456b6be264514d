// Stand-in for the shared string and intent helpers that the shrinker outlined into this class.
package kotlinx.coroutines.internal;

import android.content.Intent;

import java.io.Serializable;

public final class k_2 {
    private k_2() {}

    public static String a(String first, String second) { return first + second; }

    public static String c(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static String i(String first, Object second) { return first + second; }

    public static void g(Intent intent, String firstKey, String firstValue, Serializable secondValue, String secondKey) {
        intent.putExtra(firstKey, firstValue);
        intent.putExtra(secondKey, secondValue);
    }
}

// Stand-in for Kotlin's StringsKt under its shrunk name: hands on to kotlin.text.StringsKt.
package v4;

import java.util.List;

import kotlin.text.StringsKt;

public final class TextUtils2 {
    private TextUtils2() {}

    public static boolean contains(CharSequence text, CharSequence part) { return StringsKt.contains(text, part, false); }

    public static boolean containsUrl(CharSequence text, CharSequence part) { return StringsKt.contains(text, part, false); }

    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}

// Stand-in for Kotlin's StringsKt under another shrunk name: q() is replace().
package v4;

public final class l_2 {
    private l_2() {}

    public static String q(String text, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, false);
    }
}

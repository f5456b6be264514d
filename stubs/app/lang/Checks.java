// Stand-in for Kotlin's isNullOrBlank (inline-only in the stdlib) under the name the code gives it.
package app.lang;

public final class Checks {
    private Checks() {}

    public static boolean isEmptyOrBlank(String text) { return text == null || kotlin.text.StringsKt.isBlank(text); }
}

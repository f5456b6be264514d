// Stand-in for Kotlin's Intrinsics and the blank-string check under the name the code gives them.
package app.lang;

import kotlin.jvm.internal.Intrinsics;

public final class Checks {
    private Checks() {}

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static boolean equal(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static boolean isEmptyOrBlank(String text) { return text == null || kotlin.text.StringsKt.isBlank(text); }
}

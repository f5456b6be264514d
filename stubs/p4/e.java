// Stand-in for Kotlin's Intrinsics under its shrunk name: hands on to kotlin.jvm.internal.Intrinsics.
package p4;

import kotlin.jvm.internal.Intrinsics;

public final class e {
    private e() {}

    public static void f(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void e(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void c(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }
}

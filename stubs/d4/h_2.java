// Stand-in for Kotlin's Unit under its shrunk name: b is Unit.INSTANCE.
package d4;

public final class h_2 {
    public static final kotlin.Unit b = kotlin.Unit.INSTANCE;

    private h_2() {}
}

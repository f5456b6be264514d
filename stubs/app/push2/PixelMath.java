// Stand-in for Kotlin's RangesKt.coerceIn as the YUV conversion calls it: clamps to 0..262143, so that >> 10 gives 0..255.
package app.push2;

public final class PixelMath {
    private PixelMath() {}

    public static int clamp(int value) {
        return kotlin.ranges.RangesKt.coerceIn(value, 0, 262143);
    }
}

// Stand-in for the switch map R8 made for Universal Image Loader's ViewScaleType: the stored code is ordinal + 1 (1 FIT_INSIDE, 2 CROP), the switch uses the ordinal.
package scale;

public final class ScaleModeHelper {
    public static int toOrdinal(int scaleMode) {
        return scaleMode - 1;
    }
}

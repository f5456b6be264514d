/*
 * Merges bit flags into one int with bitwise OR, so {2, 8} gives 10 and null gives 0.
 */
package app.gcm;

public abstract class FlagUtils {
    public static final int[] FLAGS = {2, 1, 4, 8};

    public static int combineFlags(int[] flags) {
        if (flags == null)
            return 0;

        int result = 0;
        for (int flag : flags)
            result |= flag;
        return result;
    }
}

/*
 * Two static helpers for byte ranges: one compares two array regions and stops at the first
 * difference, the other rejects an offset and count that do not fit in a size.
 */
package app.push2;

import kotlin.jvm.internal.Intrinsics;

public abstract class Bytes {
    /**
     * Compares byteCount bytes from a[aOffset] against b[bOffset]. There is no bounds check, so a
     * short array throws ArrayIndexOutOfBoundsException.
     */
    public static final boolean regionMatches(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        Intrinsics.checkNotNullParameter(a, "a");
        Intrinsics.checkNotNullParameter(b, "b");
        // A byteCount of zero or less returns true without reading either array.
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        // The OR of offset and byteCount is negative when either is, and size - offset < byteCount
        // avoids overflowing offset + byteCount; for example size=10, offset=8, byteCount=3
        // throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = new StringBuilder();
            sb.append("size=");
            sb.append(size);
            sb.append(" offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }
}

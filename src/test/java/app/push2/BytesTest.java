/*
 * Checks the range helpers in Bytes: checkOffsetAndCount throws ArrayIndexOutOfBoundsException for
 * any offset and count that do not fit inside a buffer of the given size, and regionMatches
 * compares byteCount bytes read from an offset in each of two arrays.
 */
package app.push2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BytesTest {
    @Test
    public void rangeChecksRejectRangesOutsideTheBuffer() {
        Bytes.checkOffsetAndCount(10, 4, 6);
        // An offset equal to the size is allowed when the count is 0, so an empty range at the end
        // passes.
        Bytes.checkOffsetAndCount(10, 10, 0);
        assertEquals("size=10 offset=4 byteCount=7",
                assertThrows(ArrayIndexOutOfBoundsException.class, () -> Bytes.checkOffsetAndCount(10, 4, 7)).getMessage());
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Bytes.checkOffsetAndCount(10, 11, 0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Bytes.checkOffsetAndCount(10, -1, 1));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Bytes.checkOffsetAndCount(10, 1, -1));
        // Offset 1 plus Long.MAX_VALUE overflows a long, and the check must still reject it.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Bytes.checkOffsetAndCount(Long.MAX_VALUE, 1, Long.MAX_VALUE));
    }

    @Test
    public void regionMatchesComparesFromBothOffsets() {
        byte[] a = {1, 2, 3, 4, 5};
        byte[] b = {9, 3, 4, 5};
        // a from index 2 holds 3, 4, 5, the same bytes as b from index 1; shifting a to index 1
        // gives 2, 3, 4, which does not match.
        assertTrue(Bytes.regionMatches(2, 1, 3, a, b));
        assertFalse(Bytes.regionMatches(1, 1, 3, a, b));
        assertThrows(NullPointerException.class, () -> Bytes.regionMatches(0, 0, 0, null, b));
    }
}

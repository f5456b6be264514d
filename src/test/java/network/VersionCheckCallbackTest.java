/*
 * Checks that VersionCheckCallback.isNewer compares dot-separated parts as numbers, so 10 beats 9,
 * and that an extra trailing zero part does not count as newer.
 */
package network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionCheckCallbackTest {
    @Test
    public void versionPartsCompareAsNumbers() {
        assertTrue(VersionCheckCallback.isNewer("1.0.10", "1.0.9"));
        assertTrue(VersionCheckCallback.isNewer("1.1", "1.0.9"));
        assertFalse(VersionCheckCallback.isNewer("1.0", "1.0.0"));
        assertFalse(VersionCheckCallback.isNewer("0.10.0", "1.0.0"));
    }
}

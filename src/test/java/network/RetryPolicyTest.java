package network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RetryPolicyTest {
    @Test
    public void versionPartsCompareAsNumbers() {
        assertTrue(RetryPolicy.isNewer("1.0.10", "1.0.9"));
        assertTrue(RetryPolicy.isNewer("1.1", "1.0.9"));
        assertFalse(RetryPolicy.isNewer("1.0", "1.0.0"));
        assertFalse(RetryPolicy.isNewer("0.10.0", "1.0.0"));
    }
}

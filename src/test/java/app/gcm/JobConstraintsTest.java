/*
 * Checks two job-setup helpers: FlagUtils.combineFlags ORs an int array into one mask, and
 * WindowUtils.createWindow builds an execution window only when the start is zero or more and the
 * end is not before it.
 */
package app.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.firebase.jobdispatcher.JobTrigger;

import org.junit.Test;

public class JobConstraintsTest {
    @Test
    public void flagsAreCombinedByOr() {
        // 1 | 4 is 5; the full FLAGS array combines to 15, and null gives 0 rather than throwing.
        assertEquals(5, FlagUtils.combineFlags(new int[] {1, 4}));
        assertEquals(15, FlagUtils.combineFlags(FlagUtils.FLAGS));
        assertEquals(0, FlagUtils.combineFlags(null));
    }

    @Test
    public void windowNeedsANonNegativeStartBeforeItsEnd() {
        JobTrigger.ExecutionWindowTrigger window = WindowUtils.createWindow(3, 5);
        assertEquals(3, window.windowStart);
        assertEquals(5, window.windowEnd);
        assertEquals("Window end can't be less than window start",
                assertThrows(IllegalArgumentException.class, () -> WindowUtils.createWindow(5, 3)).getMessage());
        assertEquals("Window start can't be less than 0",
                assertThrows(IllegalArgumentException.class, () -> WindowUtils.createWindow(-1, 3)).getMessage());
    }
}

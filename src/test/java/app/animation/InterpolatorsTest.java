/*
 * Checks that Interpolators.lerp gives a + (b − a)·t without clamping t, including when the start
 * is larger than the end.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InterpolatorsTest {
    @Test
    public void lerpBlendsWithoutClamping() {
        assertEquals(12.5f, Interpolators.lerp(10, 20, 0.25f), 0f);
        // t = 1.5 extrapolates past the end: 10 + 10 × 1.5 = 25.
        assertEquals(25f, Interpolators.lerp(10, 20, 1.5f), 0f);
        // t = 0 returns the start even when it is the larger value.
        assertEquals(20f, Interpolators.lerp(20, 10, 0f), 0f);
    }
}

/*
 * Tests the onboarding screen. Pressing next walks the pager through six pages, with exactly one
 * indicator marked on each, and the press on the last page finishes with RESULT_OK. Back leaves
 * the screen open. The third page is saved as a PNG screenshot under target.
 */
package com.jalvebex.app.kwangdongmart.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import databinding.OnboardingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest {
    private static void screenshot(Activity activity, String file) throws Exception {
        // Idling first lets pending layout and posts settle before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and the whole window is drawn into
        // it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * A marked indicator is one whose background is not a plain ColorDrawable. The method asserts
     * at most one such view and returns its index, or -1 when none is marked.
     */
    private static int marked(View[] indicators) {
        int found = -1;
        for (int i = 0; i < indicators.length; i++) {
            if (!(indicators[i].getBackground() instanceof ColorDrawable)) {
                assertEquals("one page marked", -1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void nextWalksTheSixPagesThenReturnsOk() throws Exception {
        ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class).setup();
        OnboardingActivity activity = controller.get();
        OnboardingBinding binding = activity.bindingHolder.getValue();
        // For pages 0 to 5, the pager position and the marked indicator must equal the page and
        // the screen must stay open. The click made on page 5 finishes it.
        for (int page = 0; page < 6; page++) {
            assertEquals(page, binding.pager.getCurrentItem());
            assertEquals(page, marked(activity.indicators));
            assertFalse(activity.isFinishing());
            // Index 2 is the third page, which matches the file name.
            if (page == 2) screenshot(activity, "target/onboarding-page3.png");
            binding.nextButton.performClick();
        }
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Completes the lifecycle after the screen has finished.
        controller.pause().stop().destroy();
    }

    @Test
    public void backDoesNotLeaveOnboarding() {
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }
}

/*
 * Holds shared interpolator instances for animations, plus a helper for linear interpolation
 * between two values.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {

    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final PresetInterpolator fastOutSlowInInterpolator = new PresetInterpolator(1);
    public static final PresetInterpolator fastOutLinearInInterpolator = new PresetInterpolator(0);
    public static final PresetInterpolator linearOutSlowInInterpolator = new PresetInterpolator(2);

    static {
        new DecelerateInterpolator();
    }

    /**
     * Returns start plus progress times the span. For example, start 10, end 20 and progress 0.25
     * give 10 + 0.25 * 10 = 12.5. Progress outside 0 to 1 extrapolates.
     */
    public static float lerp(float start, float end, float progress) {
        return start + progress * (end - start);
    }
}

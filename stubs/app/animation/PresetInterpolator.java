// Stand-in for androidx's FastOutLinearIn (0), FastOutSlowIn (1) and LinearOutSlowIn (2) interpolators: the
// cubic curves as a PathInterpolator.
package app.animation;

import android.view.animation.PathInterpolator;

public final class PresetInterpolator extends PathInterpolator {
    public PresetInterpolator(int preset) {
        super(preset == 2 ? 0.0f : 0.4f, 0.0f, preset == 0 ? 1.0f : 0.2f, 1.0f);
    }
}

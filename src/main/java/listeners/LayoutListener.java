/*
 * A one-shot layout listener on the splash image: it ignores layout passes until the image has a
 * nonzero height, then unregisters.
 */
package listeners;

import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

/** Waits until the splash over the page is laid out, then stops listening. */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ImageView splashView;
    public final MainActivity activity;

    public LayoutListener(ImageView splashView, MainActivity activity) {
        this.splashView = splashView;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (splashView.getHeight() > 0) {
            // Removes the activity's stored listener, so further calls stop only if
            // activity.layoutListener is this same instance.
            splashView.getViewTreeObserver().removeOnGlobalLayoutListener(activity.layoutListener);
        }
    }
}

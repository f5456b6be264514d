package app.listener;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;

/**
 * Reads a card-scan view once it is laid out, then stops listening. Kind 0 (guideView): the guide
 * box in preview coordinates becomes the crop rectangle. Kind 1 (previewView): the preview size.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View view;
    public final CardScanActivity activity;
    public final int kind;

    public LayoutReadyListener(View view, CardScanActivity activity, int kind) {
        this.view = view;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onGlobalLayout() {
        // A zero width or height means layout is not done yet; the listener stays registered for
        // the next pass.
        if (view.getWidth() == 0 || view.getHeight() == 0) return;
        // Removed before reading, so the values are taken once and not on every later layout.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        switch (kind) {
            case 0:
                // The guide and the preview share their parent, and the preview fills it.
                activity.cropRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                return;
            default:
                // Kind 1, and any kind other than 0, reads the preview size.
                activity.previewWidth = view.getWidth();
                activity.previewHeight = view.getHeight();
                return;
        }
    }
}

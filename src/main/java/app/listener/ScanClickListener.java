package app.listener;

import android.view.View;

import com.jalvebex.app.kwangdongmart.ui.CardScanActivity;

/**
 * Clicks on the card-scan screen: kind 0 (the close button) and kind 1 (the text below the
 * preview) both leave the screen without a result.
 */
public final class ScanClickListener implements View.OnClickListener {
    public final CardScanActivity activity;
    public final int kind;

    public ScanClickListener(CardScanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // kind is not checked; every kind finishes the activity, and no result is set.
        activity.finish();
    }
}

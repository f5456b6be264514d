package app.ui;

import android.view.View;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

/** Main screen work posted to the UI thread: 0 goes back (the page's pageBack), 2 ends the splash. */
public final class MainActivityTask implements Runnable {
    public final MainActivity activity;
    public final int kind;

    public MainActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0, not only 2, hides the splash view. This touches views, so it must
        // run on the UI thread.
        if (kind == 0) {
            activity.onBackPressed();
        } else {
            activity.getBinding().splashView.setVisibility(View.GONE);
        }
    }
}

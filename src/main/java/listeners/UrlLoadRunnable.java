package listeners;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

/** Loads a URL from a link (1) or a push (0) into the main screen's page. */
public final class UrlLoadRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;
    /**
     * kind only tells a link (1) from a push (0). Both load the same way.
     */
    public final int kind;

    public UrlLoadRunnable(MainActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.loadUrl(url);
    }
}

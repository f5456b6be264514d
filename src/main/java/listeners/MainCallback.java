package listeners;

import androidx.activity.result.ActivityResultCallback;

import app.ui.MainActivityTask;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import storage.PreferenceStore;

/**
 * The main screen's callbacks: the onboarding result ends the first launch (pref_first_launch
 * false) and the splash; a pull to refresh reloads the page.
 */
public final class MainCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final MainActivity activity;

    public MainCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // If the store does not exist yet, the flag is not written.
        PreferenceStore store = PreferenceStore.instance;
        // Written whatever the result is, so leaving onboarding by any way also ends the first
        // launch.
        if (store != null) store.putBoolean(Boolean.FALSE, "pref_first_launch");
        new MainActivityTask(activity, 2).run();
    }

    @Override
    public void onRefresh() {
        activity.getBinding().webView.reload();
    }
}

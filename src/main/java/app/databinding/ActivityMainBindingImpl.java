/*
 * Maps the main layout's four view ids to slots, passes the views up to MainBinding, stores the
 * activity, and clears the dirty flags when bindings run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jalvebex.app.kwangdongmart.R;
import com.jalvebex.app.kwangdongmart.common.BaseWebView;
import com.jalvebex.app.kwangdongmart.common.CustomSwipeRefreshLayout;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import databinding.MainBinding;

/** Generated binding of activity_main: the indices of its views in the bindings array. */
public class ActivityMainBindingImpl extends MainBinding {
    /**
     * Slots 1 to 4 cover the refresh layout, the WebView and the two splash images.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.refreshLayout, 1);
        viewsWithIds.put(R.id.webView, 2);
        viewsWithIds.put(R.id.splashView, 3);
        viewsWithIds.put(R.id.splashLogo, 4);
    }

    /**
     * Every bit is set until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public ActivityMainBindingImpl(View root, ImageView splashView, ImageView splashLogo,
                                   CustomSwipeRefreshLayout refreshLayout, BaseWebView webView) {
        // The parameters arrive in a different order than MainBinding takes them, and they are
        // reordered here.
        super(null, root, 0, splashView, splashLogo, refreshLayout, webView);
    }

    @Override
    public void setActivity(MainActivity activity) {
        // Only stores the activity. No flag is set and no view is updated.
        this.activity = activity;
    }

    @Override
    public void executeBindings() {
        // This only clears the flags under the object's lock. No view is changed.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

/*
 * Abstract binding for the main screen layout, holding its splash image, logo, refresh layout and
 * WebView; a concrete subclass fills them through this constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jalvebex.app.kwangdongmart.common.BaseWebView;
import com.jalvebex.app.kwangdongmart.common.CustomSwipeRefreshLayout;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

/** Binding of layout activity_main (the generated ActivityMainBinding). */
public abstract class MainBinding extends ViewDataBinding {
    public final ImageView splashView;
    public final ImageView splashLogo;
    public final CustomSwipeRefreshLayout refreshLayout;
    public final BaseWebView webView;
    /**
     * The layout's activity variable, set through setActivity, which the concrete subclass
     * implements.
     */
    public MainActivity activity;

    protected MainBinding(Object component, View root, int localFieldCount, ImageView splashView, ImageView splashLogo,
                          CustomSwipeRefreshLayout refreshLayout, BaseWebView webView) {
        // localFieldCount tells ViewDataBinding how many observable fields the layout tracks.
        super(component, root, localFieldCount);
        this.splashView = splashView;
        this.splashLogo = splashLogo;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

    public abstract void setActivity(MainActivity activity);
}

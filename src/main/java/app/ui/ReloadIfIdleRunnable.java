/*
 * UI-thread task that asks the activity whether a network is available and, only when none is,
 * shows a confirm dialog whose action reloads the WebView. UiActionFunction posts it with mode 0
 * or 1, and the mode only chooses the ReloadFunction mode.
 */
package app.ui;

import android.content.Context;
import android.webkit.WebView;

public final class ReloadIfIdleRunnable implements Runnable {
  public final int mode;

  public final Context context;
  public final WebView webView;

  public ReloadIfIdleRunnable(Context context, WebView webView, int mode) {
    this.mode = mode;
    this.context = context;
    this.webView = webView;
  }

  @Override
  public void run() {
    switch (this.mode) {
      case 0 -> {
        Context ctx = this.context;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "$wv");
        // Throws ClassCastException unless the context is a BaseActivity; when the network is
        // available, nothing is shown.
        BaseActivity activity = (BaseActivity) ctx;
        if (!activity.isNetworkAvailable()) {
          activity.showConfirmDialog(new ReloadFunction(webView, 0));
        }
      }
      default -> {
        Context ctx = this.context;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "$ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webView, "$wv");
        BaseActivity activity = (BaseActivity) ctx;
        if (!activity.isNetworkAvailable()) {
          activity.showConfirmDialog(new ReloadFunction(webView, 1));
        }
      }
    }
  }
}

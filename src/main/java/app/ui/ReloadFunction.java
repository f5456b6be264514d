/*
 * Zero-argument Kotlin function that reloads the held WebView and returns Unit; both modes perform
 * the same reload. ReloadIfIdleRunnable hands it to a confirm dialog as the dialog's action.
 */
package app.ui;

import android.webkit.WebView;

public final class ReloadFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final int mode;
  public final WebView webView;

  public ReloadFunction(WebView webView, int mode) {
    super(0);
    this.mode = mode;
    this.webView = webView;
  }

  @Override
  public Object invoke() {
    switch (this.mode) {
      case 0 -> {
        this.webView.reload();

        return kotlin.Unit.INSTANCE;
      }
      default -> {
        this.webView.reload();

        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

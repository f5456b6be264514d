package app.ui;

import android.webkit.WebView;

/**
 * Zero-argument action run when the reload dialog is confirmed.
 */
public final class ReloadFunction extends p4.f_2 implements o4.a {
  public final int mode;
  public final WebView webView;

  public ReloadFunction(WebView webView, int mode) {
    super(0);
    this.mode = mode;
    this.webView = webView;
  }

  @Override
  public Object f() {
    switch (this.mode) {
      case 0 -> {
        this.webView.reload();

        return d4.h_2.b;
      }
      // Both modes reload the same WebView.
      default -> {
        this.webView.reload();

        return d4.h_2.b;
      }
    }
  }
}

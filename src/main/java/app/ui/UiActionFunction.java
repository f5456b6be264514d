/*
 * Two-argument Kotlin function whose mode selects one of five actions. Each action takes a Context
 * first and a URL string or a WebView second, posts work to the activity's UI thread, and returns
 * Unit. Other code passes the five static instances around; for example, goToUrl hands openSafeUrl
 * to AppLog.runWithContext, and outLink hands it openUrl. The arguments are cast without checks,
 * so each instance must get the matching argument types.
 */
package app.ui;

import android.content.Context;
import android.webkit.WebView;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import app.runtime.MainThreadRunnable;

public final class UiActionFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {

  /* goToUrl에서 전달된 safeUrl 처리 */
  public static final UiActionFunction openSafeUrl = new UiActionFunction(2, 0);

  /* outLink에서 전달된 url 처리 */
  public static final UiActionFunction openUrl = new UiActionFunction(2, 1);

  /* MainActivity에서만 WebView 처리 */
  public static final UiActionFunction clearWebCache = new UiActionFunction(2, 2);

  /* 네트워크를 사용할 수 없으면 새로고침 확인 표시 */
  public static final UiActionFunction reloadPageIfIdle = new UiActionFunction(2, 3);

  /* 네트워크를 사용할 수 없으면 새로고침 확인 표시 */
  public static final UiActionFunction reloadPageIfIdleAlt = new UiActionFunction(2, 4);
  public final int mode;


  // arity: 인자 수 / mode 0 → safeUrl, 1 → url, 2~4 → WebView
  public UiActionFunction(int arity, int mode) {
    super(arity);
    this.mode = mode;
  }

  @Override
  public Object invoke(final Object arg1, final Object arg2) {
    switch (this.mode) {
      case 2 -> {
        Context ctx = (Context) arg1;
        WebView wv = (WebView) arg2;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wv, "wv");

        // Only the main screen clears; any other context is ignored without error.
        if (ctx instanceof MainActivity) {
          MainActivity activity = (MainActivity) ctx;
          activity.runOnUiThread(new MainThreadRunnable(3, wv));
        }

        return kotlin.Unit.INSTANCE;
      }
      case 3 -> {
        Context ctx = (Context) arg1;
        WebView wv = (WebView) arg2;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wv, "wv");

        // Unlike mode 2, this casts without checking and throws for a non-BaseActivity context.
        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new ReloadIfIdleRunnable(ctx, wv, 0));
        return kotlin.Unit.INSTANCE;
      }
      case 1 -> {

        Context ctx = (Context) arg1;
        String url = (String) arg2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        BaseActivity activity = (BaseActivity) ctx;

        // Uses the two-argument UiTask constructor, not the mode-based one used for goToUrl.
        activity.runOnUiThread(new UiTask(ctx, url));

        return kotlin.Unit.INSTANCE;
      }
      case 0 -> {
        Context ctx = (Context) arg1;
        String safeUrl = (String) arg2;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(safeUrl, "safeUrl");

        // Throws ClassCastException unless the context is the main screen.
        MainActivity activity = (MainActivity) ctx;
        activity.runOnUiThread(new UiTask(2, ctx, safeUrl));

        return kotlin.Unit.INSTANCE;
      }
      // Reached by mode 4 and any unlisted mode; it behaves like mode 3 but posts
      // ReloadIfIdleRunnable mode 1.
      default -> {
        Context ctx = (Context) arg1;
        WebView wv = (WebView) arg2;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ctx, "ctx");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wv, "wv");

        BaseActivity activity = (BaseActivity) ctx;

        activity.runOnUiThread(new ReloadIfIdleRunnable(ctx, wv, 1));
        return kotlin.Unit.INSTANCE;
      }
    }
  }
}

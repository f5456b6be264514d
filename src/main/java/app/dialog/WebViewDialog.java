/*
 * A full-screen dialog whose whole content is the supplied WebView. Back presses step through the
 * page history. On three membership end pages they run the page's headerCloseClick script instead.
 */
package app.dialog;

import app.push2.AppLog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import com.jalvebex.app.kwangdongmart.R;

import kotlin.text.StringsKt;

public final class WebViewDialog extends Dialog {

    public final WebView webView;

    public WebViewDialog(Context context, WebView webView) {
        super(context, R.style.FullScreenDialog);
        this.webView = webView;
    }

    @Override
    public void onBackPressed() {
        // getUrl is read again for each check, and a null URL counts as no match. The matching is
        // case-sensitive and looks for a substring, so extra query text after an end path still
        // matches.
        String url = webView.getUrl();
        String changeEndUrl = "https://membership.shop.example/?am=member/changeMemberEnd";

        // On the completion pages the page's own close handler runs instead of navigating back.
        if (url == null || !StringsKt.contains(url, changeEndUrl, false)) {
            String exitUrl = webView.getUrl();
            if (exitUrl == null || !StringsKt.contains(
                    exitUrl,
                    "https://membership.shop.example/?am=member/exitEnd", false
            )) {
                String joinUrl = webView.getUrl();
                if (joinUrl == null || !StringsKt.contains(
                        joinUrl,
                        "https://membership.shop.example/?am=member/joinEnd", false
                )) {
                    // With no history left, the dialog closes and the WebView is destroyed, so
                    // that WebView must not be used afterwards.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        dismiss();
                        webView.destroy();
                    }
                    return;
                }
            }
        }

        // Logs the script under the ### tag before running it. The null callback discards the
        // script's result.
        AppLog.log("###", "javascript:headerCloseClick()");
        webView.evaluateJavascript(
                "javascript:headerCloseClick()",
                null
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is attached here as the content view, so it must not already have a parent
        // view.
        setContentView(webView);
    }
}

package app.ui;

import storage.PreferenceStore;
import app.push2.AppLog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;
import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import java.net.URISyntaxException;

import kotlin.jvm.internal.Intrinsics;

public final class WebAppViewClient extends WebViewClient {
    public final Context context;
    public final String TAG = WebAppViewClient.class.getSimpleName();

    public static final Intent parseIntentUrl(WebAppViewClient _this, String str) throws URISyntaxException {

        _this.getClass();
        Intent parseUri = Intent.parseUri(str, Intent.URI_INTENT_SCHEME);
        Intrinsics.checkNotNullExpressionValue(parseUri, "parseUri(url, Intent.URI_INTENT_SCHEME)");
        return parseUri;
    }

    public WebAppViewClient(Context context) {
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        String str2 = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str2, "TAG");
        AppLog.logDebug(str2, "onPageFinished : " + (webView != null ? webView.getUrl() : null));
        // lazily create the shared preference store
        PreferenceStore store = PreferenceStore.instance;
        if (store == null) {
            PreferenceStore created = new PreferenceStore(20, false);
            created.preferences = BaseApplication.Companion.getContext().getSharedPreferences("kwangdong_prefs", 0);
            PreferenceStore.instance = created;
        }
        PreferenceStore current = PreferenceStore.instance;
        if (current != null) {
            SharedPreferences preferences = (SharedPreferences) current.preferences;
            if (preferences != null ? !preferences.getBoolean("pref_first_launch", true) : true) {
                Context ctx = this.context;
                if (ctx != null && webView != null && ctx instanceof MainActivity) {
                    ((MainActivity) ctx).runOnUiThread(new UiActionTask(ctx, 5));
                }
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
        String str2 = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str2, "TAG");
        AppLog.logDebug(str2, "onPageStarted : " + (webView != null ? webView.getUrl() : null));
        AppLog.withWebView(this.context, webView, UiActionFunction.clearWebCache);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        String str = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        StringBuilder sb = new StringBuilder("onReceivedError ");
        sb.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
        AppLog.logError(str, sb.toString());
        AppLog.withWebView(this.context, webView, UiActionFunction.reloadPageIfIdle);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        String str = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        StringBuilder sb = new StringBuilder("onReceivedHttpError ");
        sb.append(webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : null);
        AppLog.logError(str, sb.toString());
        AppLog.withWebView(this.context, webView, UiActionFunction.reloadPageIfIdleAlt);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String str = this.TAG;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        AppLog.logError(str, "shouldOverrideUrlLoading url : " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
        Boolean bool = (Boolean) AppLog.handleUrl(webView, String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null), new UrlOverrideFunction(1, this));
        if (bool != null) {
            return bool.booleanValue();
        }
        return false;
    }
}

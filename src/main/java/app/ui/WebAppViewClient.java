/*
 * WebViewClient for the app's page that logs each load event and hands follow-up work to AppLog
 * helpers. Page start and both error callbacks pass the context, the view and a UiActionFunction
 * action to AppLog.withWebView; navigation goes through AppLog.handleUrl with a
 * UrlOverrideFunction. After each page finishes, a process-wide PreferenceStore is created on
 * first need, and the preferences it holds decide whether a UiActionTask of kind 5 is posted to
 * MainActivity's UI thread.
 */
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
    /**
     * Context given at construction; only a MainActivity receives the post-load task, and every
     * AppLog.withWebView call gets it.
     */
    public final Context context;
    public final String TAG = WebAppViewClient.class.getSimpleName();

    public static final Intent parseIntentUrl(WebAppViewClient client, String url) throws URISyntaxException {

        // getClass is called only to throw NullPointerException when client is null; the client is
        // otherwise unused.
        client.getClass();
        // Parses intent: style URIs into an Intent, throwing URISyntaxException when the string
        // cannot be parsed.
        Intent parseUri = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        Intrinsics.checkNotNullExpressionValue(parseUri, "parseUri(url, Intent.URI_INTENT_SCHEME)");
        return parseUri;
    }

    public WebAppViewClient(Context context) {
        this.context = context;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        String tag = this.TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        AppLog.logDebug(tag, "onPageFinished : " + (webView != null ? webView.getUrl() : null));
        // lazily create the shared preference store
        PreferenceStore store = PreferenceStore.instance;
        if (store == null) {
            // The first finished page creates the store over the app's private preferences file;
            // later pages reuse PreferenceStore.instance.
            PreferenceStore created = new PreferenceStore(20, false);
            created.preferences = BaseApplication.Companion.getContext().getSharedPreferences("kwangdong_prefs", Context.MODE_PRIVATE);
            PreferenceStore.instance = created;
        }
        PreferenceStore current = PreferenceStore.instance;
        if (current != null) {
            SharedPreferences preferences = current.preferences;
            // The task is posted when no preferences are attached, or when pref_first_launch is
            // stored as false; a missing key defaults to true and skips it.
            if (preferences != null ? !preferences.getBoolean("pref_first_launch", true) : true) {
                Context ctx = this.context;
                // Only a non-null view together with a MainActivity context leads to the task.
                if (ctx != null && webView != null && ctx instanceof MainActivity) {
                    ((MainActivity) ctx).runOnUiThread(new UiActionTask(ctx, 5));
                }
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        String tag = this.TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        AppLog.logDebug(tag, "onPageStarted : " + (webView != null ? webView.getUrl() : null));
        AppLog.withWebView(this.context, webView, UiActionFunction.clearWebCache);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        String tag = this.TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        StringBuilder message = new StringBuilder("onReceivedError ");
        // A missing error object is logged as null, giving onReceivedError null.
        message.append(webResourceError != null ? Integer.valueOf(webResourceError.getErrorCode()) : null);
        AppLog.logError(tag, message.toString());
        AppLog.withWebView(this.context, webView, UiActionFunction.reloadPageIfIdle);
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        String tag = this.TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        StringBuilder message = new StringBuilder("onReceivedHttpError ");
        message.append(webResourceResponse != null ? Integer.valueOf(webResourceResponse.getStatusCode()) : null);
        AppLog.logError(tag, message.toString());
        AppLog.withWebView(this.context, webView, UiActionFunction.reloadPageIfIdleAlt);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String tag = this.TAG;
        Intrinsics.checkNotNullExpressionValue(tag, "TAG");
        AppLog.logError(tag, "shouldOverrideUrlLoading url : " + (webResourceRequest != null ? webResourceRequest.getUrl() : null));
        // A null request becomes the string null through String.valueOf; a null result from
        // handleUrl is treated as false, letting the WebView load the URL itself.
        Boolean overridden = (Boolean) AppLog.handleUrl(webView, String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null), new UrlOverrideFunction(1, this));
        if (overridden != null) {
            return overridden.booleanValue();
        }
        return false;
    }
}

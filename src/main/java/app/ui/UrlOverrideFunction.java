package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.push2.AppLog;

import java.net.URISyntaxException;

/**
 * WebAppViewClient's URL routing (kind 1): http(s) stays in the WebView (false); an intent: URL
 * starts its app, else its browser_fallback_url loads or the store opens on its package; tel:,
 * mailto:, market: and any other scheme go to the app that views them (true).
 */
public final class UrlOverrideFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final WebAppViewClient client;

    public UrlOverrideFunction(int kind, WebAppViewClient client) {
        super(2);
        this.kind = kind;
        this.client = client;
    }

    @Override
    public Object invoke(Object view, Object target) {
        WebView webView = (WebView) view;
        String url = (String) target;
        // Returning false leaves the load to the WebView. Every other URL returns true, so the
        // WebView never loads it itself.
        if (url.startsWith("http://") || url.startsWith("https://")) return false;
        Context context = client.context;
        try {
            if (url.startsWith("intent:")) {
                // A malformed intent URL throws URISyntaxException, which is caught below and
                // logged.
                Intent intent = WebAppViewClient.parseIntentUrl(client, url);
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // browser_fallback_url takes priority over the store; when neither is present,
                    // nothing happens.
                    String fallback = intent.getStringExtra("browser_fallback_url");
                    if (fallback != null) {
                        webView.loadUrl(fallback);
                    } else if (intent.getPackage() != null) {
                        // If no app can open the store link either, this throws and the outer
                        // catch logs it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + intent.getPackage())));
                    }
                }
            } else {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        } catch (URISyntaxException | ActivityNotFoundException e) {
            // Failures are only logged, and the URL still counts as handled.
            AppLog.logError(client.TAG, "no app for " + url);
        }
        return true;
    }
}

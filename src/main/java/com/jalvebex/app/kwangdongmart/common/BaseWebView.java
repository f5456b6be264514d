/*
 * WebView that applies the shared WebViewSetup configuration in its XML-inflation constructor, so
 * each instance placed in a layout starts with the same settings.
 */
package com.jalvebex.app.kwangdongmart.common;

import app.push2.WebViewSetup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** ── 기본 WebView ─────────────────────────────────────────────────────────── */
@SuppressLint("SetJavaScriptEnabled")
public final class BaseWebView extends WebView {

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
        // WebView 공통 설정 적용
        WebViewSetup.apply(this);
    }
}

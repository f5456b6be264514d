package app.ui;

import android.webkit.ValueCallback;

import app.push2.AppLog;

/** Logs whether the session cookies were removed (0: from the page's clearSession, 1: on destroy). */
public final class CookieRemovalCallback implements ValueCallback<Boolean> {
    public final int kind;

    public CookieRemovalCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceiveValue(Boolean removed) {
        // removed is false when there were no session cookies to remove.
        AppLog.debug("###", "[removeSessionCookies] " + kind + " : " + removed);
    }
}

/*
 * Asks for the FCM token and, once it arrives, sends it to the page's named JavaScript callback on
 * the UI thread.
 */
package app.ui;

import android.content.Context;

import app.callback.TokenCallback;
import app.push.PushUtil;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

/** getPushToken: fetches the FCM token and hands it to the page's callback on MainActivity. */
public final class PushTokenCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2, TokenCallback {
    public final JsBridge bridge;
    public final String callback;

    public PushTokenCallback(JsBridge bridge, String callback) {
        super(2);
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object ctx, Object callback) {
        // Both arguments are ignored; the callback name comes from the constructor, and onToken
        // receives the token later.
        PushUtil.fetchFcmToken(this);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public void onToken(String token) {
        Context ctx = bridge.context;
        // Any other context drops the token; kind 1 makes JsCallbackRunnable pass it as a quoted
        // JavaScript string.
        if (ctx instanceof MainActivity) {
            ((MainActivity) ctx).runOnUiThread(new JsCallbackRunnable(callback, ctx, token, 1));
        }
    }
}

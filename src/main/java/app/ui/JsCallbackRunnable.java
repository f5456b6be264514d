package app.ui;

import android.content.Context;

import com.jalvebex.app.kwangdongmart.ui.MainActivity;

import org.json.JSONObject;

/**
 * The app's runnable that answers the page: calls the callback on MainActivity's WebView with the
 * value, as a JavaScript string (1: the push token) or as it is (2: the push setting).
 */
public final class JsCallbackRunnable implements Runnable {
    public final String callback;
    public final Context context;
    public final Object value;
    public final int kind;

    public JsCallbackRunnable(String callback, Context context, Object value, int kind) {
        this.callback = callback;
        this.context = context;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Must run where context is MainActivity. Kind 1 quotes the token as a JavaScript string,
        // so abc gives cb("abc"). Other kinds are inserted as they are, so true gives cb(true).
        String argument = kind == 1 ? JSONObject.quote((String) value) : String.valueOf(value);
        ((MainActivity) context).loadUrl("javascript:" + callback + "(" + argument + ")");
    }
}

// Stand-in for WorkManager's Logger (not the push library's http.HttpRequester): debug lines to logcat.
package worker;

import android.util.Log;

public class HttpRequester {
    private static final HttpRequester INSTANCE = new HttpRequester();

    public static HttpRequester get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}

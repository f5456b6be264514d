// Stand-in for Firebase Messaging's RemoteMessage under its shrunk name: bundle is the message as delivered, c() is getData().
package q3;

import android.os.Bundle;

import java.util.Map;

public class p_2 {
    public final Bundle bundle;
    private collection.DataMap<String, String> data;

    public p_2(Bundle bundle) {
        this.bundle = bundle;
    }

    // The data payload: every string entry except the keys that FCM itself adds.
    public final Map<String, String> c() {
        if (data == null) {
            collection.DataMap<String, String> map = new collection.DataMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = map;
        }
        return data;
    }
}

// Stand-in for the base of Firebase Messaging's RemoteMessage: bundle is the message as delivered, data() is getData().
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Map;

public class RemoteMessageBase {
    public final Bundle bundle;
    private androidx.collection.ArrayMap<String, String> data;

    public RemoteMessageBase(Bundle bundle) {
        this.bundle = bundle;
    }

    // The data payload: every string entry except the keys that FCM itself adds.
    public final Map<String, String> data() {
        if (data == null) {
            androidx.collection.ArrayMap<String, String> map = new androidx.collection.ArrayMap<>();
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

// Stand-in for Firebase's instance-id token store: the token is made on the device (a random id) and kept
// in the app's SharedPreferences; a new token is handed to the app's messaging service (onNewToken).
package com.google.firebase.iid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Base64;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.security.SecureRandom;
import java.util.List;

public class FirebaseInstanceId implements com.google.firebase.iid.internal.FirebaseInstanceIdInternal {
    private static final String PREFS = "com.google.android.gms.appid";
    private static final String KEY_TOKEN = "|T|token";

    public final Context context;

    public FirebaseInstanceId(Context context) {
        this.context = context;
    }

    @Override
    public com.google.android.gms.tasks.Task getTokenTask() {
        // The task is already complete when it is returned, unlike Firebase's, which completes
        // later after a server request.
        com.google.android.gms.tasks.TaskImpl task = new com.google.android.gms.tasks.TaskImpl();
        try {
            task.setResult(getToken());
        } catch (RuntimeException e) {
            task.setException(e);
        }
        return task;
    }

    public synchronized String getToken() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            // Firebase gets its token from its servers, but this code makes one on the device from
            // 16 and 105 random bytes.
            token = randomId(16) + ":" + randomId(105);
            prefs.edit().putString(KEY_TOKEN, token).commit();
            deliverNewToken(token);
        }
        return token;
    }

    private static String randomId(int bytes) {
        byte[] raw = new byte[bytes];
        new SecureRandom().nextBytes(raw);
        return Base64.encodeToString(raw, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private void deliverNewToken(String token) {
        Intent query = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty()) return;
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN)
                .setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name))
                .putExtra("token", token);
        try {
            context.startService(intent);
        } catch (IllegalStateException | SecurityException e) {
            Log.w("FirebaseMessaging", "Could not deliver the new token", e);
        }
    }
}

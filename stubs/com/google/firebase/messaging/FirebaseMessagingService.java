// Stand-in for Firebase Messaging's FirebaseMessagingService: turns the intent that delivers a message
// (action com.google.firebase.MESSAGING_EVENT, the message as extras) into a RemoteMessage for
// onMessageReceived, and a new token (action com.google.firebase.messaging.NEW_TOKEN) into onNewToken.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // The callbacks run here on the main thread, while Firebase runs onMessageReceived on
            // a background thread.
            handleIntent(intent);
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onNewToken(intent.getStringExtra("token"));
        } else if (ACTION_MESSAGING_EVENT.equals(action)) {
            String type = intent.getStringExtra("message_type");
            if (type == null || type.equals("gcm")) {
                Bundle extras = intent.getExtras();
                onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
            } else if (type.equals("deleted_messages")) {
                onDeletedMessages();
            } else if (type.equals("send_event")) {
                onMessageSent(intent.getStringExtra("google.message_id"));
            }
        }
    }

    public void onMessageReceived(RemoteMessage message) {}

    public void onMessageSent(String messageId) {}

    public void onDeletedMessages() {}

    public void onNewToken(String token) {}
}

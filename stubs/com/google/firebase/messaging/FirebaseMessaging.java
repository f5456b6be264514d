// Stand-in for Firebase Messaging's FirebaseMessaging: getInstance() gives the one instance for the app;
// iid is its token store (com.google.firebase.iid.FirebaseInstanceId: a token made on the device), initExecutor its init executor.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private final Context app;

    public final com.google.firebase.iid.internal.FirebaseInstanceIdInternal iid;
    public final Executor initExecutor;

    FirebaseMessaging(Context app) {
        this.app = app;
        com.google.firebase.iid.InstanceIdTokenStore store = new com.google.firebase.iid.InstanceIdTokenStore(app);
        iid = store;
        initExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "Firebase-Messaging-Init");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static synchronized FirebaseMessaging getInstance() {
        Context app = ActivityThread.currentApplication();
        if (instance == null || instance.app != app) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    public String blockingGetToken() {
        // This does not throw on the main thread, unlike the library's Tasks.await.
        return ((com.google.firebase.iid.FirebaseInstanceId) iid).getToken();
    }
}

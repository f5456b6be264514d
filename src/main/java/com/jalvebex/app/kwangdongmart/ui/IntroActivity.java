/*
 * Shows the intro layout, requests the push token and then forwards to MainActivity right away,
 * without waiting for the token. The token request gets its result through a Task from either of
 * two sources, and TokenCallback receives it on the main thread. The launch intent's action, data
 * and extras are carried over, so deep link and push URLs reach MainActivity unchanged.
 */
package com.jalvebex.app.kwangdongmart.ui;

import android.content.Intent;
import android.os.Bundle;

import app.push2.AppLog;

import app.ui.BaseActivity;

import com.jalvebex.app.kwangdongmart.R;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import listeners.ActivityClickListener;


import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;

import fetch.TokenFetchTask;

import callbacks.TokenCallback;

public final class IntroActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        AppLog.debug("###", "[IntroActivity] onCreate()");

        // The check runs after the layout is set, so the dialog appears over the intro screen and
        // the forward below never happens.
        if (AppLog.isBlocked()) {
            showMessageDialog(getString(R.string.pop_title), getString(R.string.pop_body),
                    new ActivityClickListener(this, 1)
            );
            return;
        }

        // Request the push token, fetching it in the background when no store is available
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        FirebaseInstanceIdInternal tokenStore = messaging.iid;
        Task tokenTask;
        // Both branches produce a Task, so a single completion listener handles either source; the
        // fallback runs TokenFetchTask on the messaging init executor, and it completes the
        // source.
        if (tokenStore != null) {
            tokenTask = tokenStore.getTokenTask();
        } else {
            TaskCompletionSource completion = new TaskCompletionSource();
            TokenFetchTask fetchTask = new TokenFetchTask(messaging, completion, 0);
            messaging.initExecutor.execute(fetchTask);
            tokenTask = completion.task;
        }
        tokenTask.addOnCompleteListener(TaskExecutors.MAIN_THREAD, new TokenCallback(13));

        Intent goHome = new Intent(this, MainActivity.class);
        // Action and data are copied so MainActivity sees the same link that opened the app.
        goHome.setAction(getIntent().getAction());
        goHome.setData(getIntent().getData());
        goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_SINGLE_TOP);
        goHome.putExtra("INTENT_DATA_PUSH_URL",     getIntent().getStringExtra("INTENT_DATA_PUSH_URL"));
        goHome.putExtra("INTENT_DATA_DEEPLINK_URL", getIntent().getStringExtra("INTENT_DATA_DEEPLINK_URL"));
        goHome.putExtras(getIntent());
        startActivity(goHome);
        // Finishing removes the intro screen from the back stack.
        finish();
    }
}

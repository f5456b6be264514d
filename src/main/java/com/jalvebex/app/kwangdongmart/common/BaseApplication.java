/*
 * Application class that publishes itself in a static field, turns off WebView debugging and
 * registers an activity lifecycle tracker for the process, unregistering it again in onTerminate.
 */
package com.jalvebex.app.kwangdongmart.common;

import app.session.TrackerState;

import android.app.Application;
import android.webkit.WebView;

import app.util.ActivityLifecycleTracker;

// ── Application ───────────────────────────────────────────────────────────────
public final class BaseApplication extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        // WebView 디버깅 비활성화
        WebView.setWebContentsDebuggingEnabled(false);

        // 생명주기 추적기 등록
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        // The tracker keeps this application so onTerminate can unregister it through the same
        // reference.
        tracker.application = this;
        registerActivityLifecycleCallbacks(tracker);
        lifecycleTracker = tracker;

        // 추적기 상태 초기화
        lifecycleTracker.state = new TrackerState();
    }

    @Override
    public final void onTerminate() {
        super.onTerminate();
        if (lifecycleTracker != null) {
            Application app = lifecycleTracker.application;
            if (app != null) app.unregisterActivityLifecycleCallbacks(lifecycleTracker);
        }
    }

    // ── Companion ─────────────────────────────────────────────────────────────
    public static volatile BaseApplication instance;

    public static boolean isRunning = false;
    public ActivityLifecycleTracker lifecycleTracker;

    public static final ApplicationCompanion Companion = new ApplicationCompanion(6);

    {
        // An instance initializer runs while the object is constructed, before onCreate, so
        // instance is set as soon as the application exists; volatile makes that write visible to
        // other threads.
        instance = this;
    }


}

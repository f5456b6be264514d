/*
 * Counts live activities and mirrors whether any exist into BaseApplication.isRunning.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.session.TrackerState;

import com.jalvebex.app.kwangdongmart.common.BaseApplication;

/** Keeps BaseApplication.isRunning true while any activity lives. */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public Application application;
    /**
     * Holds the shared count; it must be set before the tracker is registered, since both
     * callbacks dereference it.
     */
    public TrackerState state;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        state.liveActivities++;
        BaseApplication.isRunning = true;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        state.liveActivities--;
        // The count rises on create and falls on destroy: two created and one destroyed leaves 1
        // and keeps isRunning true, while reaching 0 sets it false.
        BaseApplication.isRunning = state.liveActivities > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
}

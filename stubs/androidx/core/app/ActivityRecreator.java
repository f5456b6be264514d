// Stand-in for androidx.core's ActivityRecreator: ActivityThread's performStopActivity methods, found by
// reflection (null where the platform has none), and its LifecycleCheckCallbacks: the activity token being recreated.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.reflect.Method;

public final class ActivityRecreator {
    public static final Method performStopWithReason = find(boolean.class, String.class);
    public static final Method performStop = find(boolean.class);

    private static Method find(Class... extra) {
        try {
            Class thread = Class.forName("android.app.ActivityThread");
            Class[] types = new Class[extra.length + 1];
            types[0] = android.os.IBinder.class;
            System.arraycopy(extra, 0, types, 1, extra.length);
            Method method = thread.getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Every callback is empty here, so nothing is tracked; androidx.core's callbacks watch the
     * recreated activity's start and destruction.
     */
    public static class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        public Object recreatingToken;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}

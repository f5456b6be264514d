// Stand-in for androidx.core's ActivityRecreator: ActivityThread's performStopActivity methods, found by
// reflection (null where the platform has none).
package recreation;

import java.lang.reflect.Method;

public final class Recreator {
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
}

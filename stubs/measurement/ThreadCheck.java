// Stand-in for the Play services check that sends work off the main thread to the worker.
package measurement;

import android.os.Looper;

public final class ThreadCheck {
    public static boolean shouldPost() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}

// Stand-in for OkHttp's internal Util under its shrunk name: b(duration, unit) is checkDuration, handed on to okhttp3.internal.Util.
package Q4;

import java.util.concurrent.TimeUnit;

public final class a {
    public static int b(long duration, TimeUnit unit) {
        return okhttp3.internal.Util.checkDuration("timeout", duration, unit);
    }
}

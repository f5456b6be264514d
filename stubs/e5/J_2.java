// Stand-in for Retrofit's Platform under its shrunk name, as on Android: c = the platform, a = hasJava8Types (API 24+), a() = main-thread callback executor.
package e5;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public final class J_2 {
    public static final J_2 c = new J_2(Build.VERSION.SDK_INT >= 24);

    // The jar's own default factories (package-private there), listed by a plain Retrofit; never called over the network.
    static final Retrofit defaults = new Retrofit.Builder().baseUrl("http://localhost/").build();

    public final boolean a;

    private J_2(boolean hasJava8Types) {
        this.a = hasJava8Types;
    }

    public Executor a() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}

// Stand-in for Retrofit's Platform (package-private in the jar), as on Android: hasJava8Types from API 24, defaultCallbackExecutor() posts to the main thread.
package retrofit;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

public final class Platform {
    public static final Platform PLATFORM = new Platform(Build.VERSION.SDK_INT >= 24);

    // The jar's own default factories (package-private there), listed by a plain Retrofit; never called over the network.
    static final Retrofit defaults = new Retrofit.Builder().baseUrl("http://localhost/").build();

    public final boolean hasJava8Types;

    private Platform(boolean hasJava8Types) {
        this.hasJava8Types = hasJava8Types;
    }

    public Executor defaultCallbackExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        return handler::post;
    }
}

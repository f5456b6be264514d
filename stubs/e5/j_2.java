// Stand-in for Retrofit's CompletableFutureCallAdapterFactory under its shrunk name (package-private in the jar): hands on to the jar's own instance, the first of a plain Retrofit's call adapter factories.
package e5;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class j_2 extends d_2 {
    public static final j_2 a = new j_2();

    private final CallAdapter.Factory real =
            J_2.defaults.callAdapterFactories().get(0);

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return real.get(returnType, annotations, retrofit);
    }
}

// Stand-in for Retrofit's CompletableFutureCallAdapterFactory (package-private in the jar): hands on to the jar's own instance, the first of a plain Retrofit's call adapter factories.
package retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class CompletableFutureCallAdapterFactory extends CallAdapter.Factory {
    public static final CompletableFutureCallAdapterFactory INSTANCE = new CompletableFutureCallAdapterFactory();

    private final CallAdapter.Factory real =
            Platform.defaults.callAdapterFactories().get(0);

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return real.get(returnType, annotations, retrofit);
    }
}

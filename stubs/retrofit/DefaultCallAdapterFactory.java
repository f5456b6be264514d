// Stand-in for Retrofit's DefaultCallAdapterFactory (package-private in the jar): hands on to the jar's own instance, the last of
// the call adapter factories of a plain Retrofit with this callback executor; it adapts a method returning retrofit2.Call<T> and
// hands its callbacks to the executor.
package retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public final class DefaultCallAdapterFactory extends CallAdapter.Factory {
    public final Executor callbackExecutor;

    private final CallAdapter.Factory real;

    public DefaultCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
        // Null executor throws here; Retrofit's factory accepts null, leaving calls unwrapped.
        List<CallAdapter.Factory> defaults = new Retrofit.Builder().baseUrl("http://localhost/")
                .callbackExecutor(callbackExecutor).build().callAdapterFactories();
        this.real = defaults.get(defaults.size() - 1);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        return real.get(returnType, annotations, retrofit);
    }
}

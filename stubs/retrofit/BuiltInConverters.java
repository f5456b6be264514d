// Stand-in for Retrofit's BuiltInConverters (package-private in the jar): hands on to the jar's own instance, the first of a plain Retrofit's converter factories.
package retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class BuiltInConverters extends Converter.Factory {
    /**
     * Ignored here; the delegate keeps its own Kotlin Unit check.
     */
    public boolean checkForKotlinUnit;

    private final Converter.Factory real =
            Platform.defaults.converterFactories().get(0);

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return real.responseBodyConverter(type, annotations, retrofit);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations, Retrofit retrofit) {
        return real.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}

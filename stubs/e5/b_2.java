// Stand-in for Retrofit's BuiltInConverters under its shrunk name (package-private in the jar): a_2 = checkForKotlinUnit; hands on to the jar's own instance, the first of a plain Retrofit's converter factories.
package e5;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class b_2 extends Converter.Factory {
    public boolean a_2;

    private final Converter.Factory real =
            J_2.defaults.converterFactories().get(0);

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

// Stand-in for Retrofit's OptionalConverterFactory (package-private in the jar): hands on to the jar's own instance, the last of a plain Retrofit's converter factories.
package retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class OptionalConverterFactory extends Converter.Factory {
    public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

    private final Converter.Factory real;

    private OptionalConverterFactory() {
        List<Converter.Factory> defaults = Platform.defaults.converterFactories();
        this.real = defaults.get(defaults.size() - 1);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return real.responseBodyConverter(type, annotations, retrofit);
    }
}

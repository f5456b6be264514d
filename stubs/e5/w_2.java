// Stand-in for Retrofit's OptionalConverterFactory under its shrunk name (package-private in the jar): hands on to the jar's own instance, the last of a plain Retrofit's converter factories.
package e5;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class w_2 extends Converter.Factory {
    public static final w_2 a = new w_2();

    private final Converter.Factory real;

    private w_2() {
        List<Converter.Factory> defaults = J_2.defaults.converterFactories();
        this.real = defaults.get(defaults.size() - 1);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return real.responseBodyConverter(type, annotations, retrofit);
    }
}

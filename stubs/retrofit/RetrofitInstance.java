// Stand-in for Retrofit (its constructor, validateEagerly and loadServiceMethod are package-private in the jar): builds the
// served retrofit2.Retrofit from the client, base URL and factories; loadServiceMethod reads the method's @POST and takes the
// call adapter and body converter from that Retrofit; the call goes out through the OkHttp client.
package retrofit;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.POST;

public final class RetrofitInstance {
    /**
     * Nothing in this stub reads validateEagerly, unlike Retrofit, where it makes create() load
     * every service method at once.
     */
    public boolean validateEagerly;
    public final Retrofit real;
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    public RetrofitInstance(OkHttpClient client, HttpUrl baseUrl, List<?> converterFactories, List<?> callAdapterFactories) {
        Retrofit.Builder builder = new Retrofit.Builder().client(client).baseUrl(baseUrl);
        for (Object factory : converterFactories) {
            builder.addConverterFactory((Converter.Factory) factory);
        }
        for (Object factory : callAdapterFactories) {
            builder.addCallAdapterFactory((CallAdapter.Factory) factory);
        }
        this.real = builder.build();
    }

    public ServiceMethod loadServiceMethod(Method method) {
        return serviceMethods.computeIfAbsent(method, m -> new ServiceMethod(real, m));
    }

    public static final class ServiceMethod {
        private final Retrofit retrofit;
        private final String relativeUrl;
        private final CallAdapter<Object, ?> callAdapter;
        private final Converter<ResponseBody, Object> responseConverter;

        @SuppressWarnings("unchecked")
        ServiceMethod(Retrofit retrofit, Method method) {
            this.retrofit = retrofit;
            // Only @POST is read: any other HTTP annotation, or none, throws NullPointerException
            // here, where Retrofit reads them all and reports a missing one.
            this.relativeUrl = method.getAnnotation(POST.class).value();
            this.callAdapter = (CallAdapter<Object, ?>) retrofit.callAdapter(method.getGenericReturnType(), method.getAnnotations());
            this.responseConverter = retrofit.responseBodyConverter(callAdapter.responseType(), method.getAnnotations());
        }

        /**
         * The args are ignored and the body is always empty, unlike Retrofit, which builds URL and
         * body from the parameters.
         */
        public Object invoke(Object[] args) {
            Request request = new Request.Builder()
                    .url(retrofit.baseUrl().resolve(relativeUrl))
                    .post(RequestBody.create(new byte[0]))
                    .build();
            return callAdapter.adapt(new OkHttpCall(retrofit.callFactory().newCall(request), responseConverter));
        }
    }

    static final class OkHttpCall implements Call<Object> {
        private final okhttp3.Call raw;
        private final Converter<ResponseBody, Object> converter;

        OkHttpCall(okhttp3.Call raw, Converter<ResponseBody, Object> converter) {
            this.raw = raw;
            this.converter = converter;
        }

        Response<Object> parse(okhttp3.Response response) throws IOException {
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    return Response.error(ResponseBody.create(body.bytes(), body.contentType()), response);
                }
                // A 204 or 205 still goes through the converter, where Retrofit returns a null
                // body unconverted.
                return Response.success(converter.convert(body), response);
            }
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            raw.enqueue(new okhttp3.Callback() {
                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                    Response<Object> parsed;
                    try {
                        parsed = parse(response);
                    } catch (Throwable t) {
                        callback.onFailure(OkHttpCall.this, t);
                        return;
                    }
                    callback.onResponse(OkHttpCall.this, parsed);
                }

                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(OkHttpCall.this, e);
                }
            });
        }

        @Override
        public Response<Object> execute() throws IOException {
            return parse(raw.execute());
        }

        @Override
        public boolean isExecuted() {
            return raw.isExecuted();
        }

        @Override
        public void cancel() {
            raw.cancel();
        }

        @Override
        public boolean isCanceled() {
            return raw.isCanceled();
        }

        @Override
        public Call<Object> clone() {
            return new OkHttpCall(raw.clone(), converter);
        }

        @Override
        public Request request() {
            return raw.request();
        }

        @Override
        public Timeout timeout() {
            return raw.timeout();
        }
    }
}

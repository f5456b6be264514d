/*
 * Builds, at construction, a Retrofit-style client for VersionApi and exposes it as apiService. An
 * OkHttp client with a JSON header interceptor, body logging and fixed timeouts is paired with a
 * base URL, a Gson converter chain and call adapter factories chosen by whether the platform has
 * Java 8 types, all frozen into a RetrofitInstance. The interface and its superinterfaces are then
 * checked for type parameters, optional eager method loading runs, and a dynamic proxy routes each
 * interface call to a ServiceInvocationHandler over that instance.
 */
package app.api;

import com.google.gson.Gson;

import okhttp.HttpUrlBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit.BuiltInConverters;
import retrofit.CompletableFutureCallAdapterFactory;
import retrofit.DefaultCallAdapterFactory;
import retrofit.OptionalConverterFactory;
import retrofit.Platform;
import retrofit.RetrofitInstance;
import retrofit.ServiceInvocationHandler;

import retrofit2.CallAdapter;
import retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class ApiServiceBuilder {

     public final VersionApi apiService;

    public ApiServiceBuilder() {
        Gson gson = new Gson();
        GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
        Platform platform = Platform.PLATFORM;

        ArrayList converterFactories = new ArrayList();
        ArrayList callAdapterFactories = new ArrayList();

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        // Application interceptors run in the order added, so the logger sees the request after
        // Content-Type has been set.
        client.interceptors().add(new JsonHeaderInterceptor());
        client.interceptors().add(loggingInterceptor);
        // Connect and read wait at most 5 seconds, writes 20 seconds.
        client.connectTimeout(5L, TimeUnit.SECONDS);
        client.readTimeout(5L, TimeUnit.SECONDS);
        client.writeTimeout(20L, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = client.build();

        HttpUrlBuilder urlBuilder = new HttpUrlBuilder();
        urlBuilder.parse(null, "https://shop.example/");
        HttpUrl baseUrl = urlBuilder.build();

        List pathSeg = baseUrl.pathSegments();
        // A base URL ending in a slash has an empty last path segment: a path of / gives [""] and
        // passes, while /api gives ["api"] and is rejected.
        if (!"".equals(pathSeg.get(pathSeg.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        converterFactories.add(gsonFactory);

        Executor callbackExecutor = platform.defaultCallbackExecutor();
        // No custom call adapter factories are added, so this copy holds only the defaults
        // appended below.
        ArrayList mutableCallAdapterFactories = new ArrayList(callAdapterFactories);
        DefaultCallAdapterFactory defaultFactory = new DefaultCallAdapterFactory(callbackExecutor);
        mutableCallAdapterFactories.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, defaultFactory})
                : Collections.singletonList(defaultFactory));

        // Capacity counts the built-in converter, the Gson factory and, with Java 8 types, the
        // Optional factory: 1 + 1 + 1 = 3.
        ArrayList mutableConverterFactories = new ArrayList(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        BuiltInConverters builtInConverter = new BuiltInConverters();
        builtInConverter.checkForKotlinUnit = true;
        // Built-in converters go first, then Gson, then the Optional factory, and the lists keep
        // that order once made unmodifiable.
        mutableConverterFactories.add(builtInConverter);
        mutableConverterFactories.addAll(converterFactories);
        mutableConverterFactories.addAll(platform.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());

        RetrofitInstance retrofit = new RetrofitInstance(
                okHttpClient,
                baseUrl,
                Collections.unmodifiableList(mutableConverterFactories),
                Collections.unmodifiableList(mutableCallAdapterFactories)
        );

        Class service = VersionApi.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }

        ArrayDeque queue = new ArrayDeque(1);
        queue.add(service);
        // Breadth-first walk over the interface and its superinterfaces; any generic one aborts
        // construction, naming the root interface too when the offender is a parent.
        while (!queue.isEmpty()) {
            Class next = (Class) queue.removeFirst();
            if (next.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(next.getName());
                if (next != service) {
                    sb.append(" which is an interface of ");
                    sb.append(service.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(queue, next.getInterfaces());
        }

        if (retrofit.validateEagerly) {
            Platform p2 = Platform.PLATFORM;
            Method[] methods = VersionApi.class.getDeclaredMethods();
            int length = methods.length;
            for (int i = 0; i < length; i++) {
                Method m = methods[i];
                // Default methods (when Java 8 types exist) and static methods are skipped; only
                // the remaining declared methods are passed to loadServiceMethod here.
                if (p2.hasJava8Types && m.isDefault()) continue;
                boolean isStatic = Modifier.isStatic(m.getModifiers());
                if (!isStatic) {
                    retrofit.loadServiceMethod(m);
                }
            }
        }

        Class[] iface = new Class[]{VersionApi.class};
        this.apiService = (VersionApi) Proxy.newProxyInstance(VersionApi.class.getClassLoader(), iface, new ServiceInvocationHandler(retrofit));
    }
}

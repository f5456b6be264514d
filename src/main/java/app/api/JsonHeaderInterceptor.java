/*
 * Rewrites every outgoing request so Content-Type is application/json, replacing any earlier value
 * of that header, while keeping the method and body unchanged before passing it down the chain.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class JsonHeaderInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.header("Content-Type", "application/json");
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}

// Stand-in for OkHttp's OkHttpClient under its shrunk name: builds the served okhttp3.OkHttpClient from a P4.u_2.
package P4;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class v_2 {
    public final OkHttpClient a;

    public v_2(u_2 builder) {
        OkHttpClient.Builder real = new OkHttpClient.Builder()
                .connectTimeout(builder.r, TimeUnit.MILLISECONDS)
                .readTimeout(builder.s, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.t, TimeUnit.MILLISECONDS);
        for (q_2 interceptor : builder.c) {
            real.addInterceptor(chain -> interceptor.a(new U4.f_2(chain)).a);
        }
        this.a = real.build();
    }
}

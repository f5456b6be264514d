// Stand-in for OkHttp's HttpLoggingInterceptor under its shrunk name: a_2 = level (enum ordinal + 1, 4 = BODY); hands on to okhttp3.logging.HttpLoggingInterceptor.
package b5;

import java.io.IOException;

import P4.B_2;
import P4.q_2;

import U4.f_2;

import okhttp3.logging.HttpLoggingInterceptor;

public final class b_2 implements q_2 {
    public int a_2 = 1;

    @Override
    public B_2 a(f_2 chain) throws IOException {
        HttpLoggingInterceptor real = new HttpLoggingInterceptor();
        real.setLevel(HttpLoggingInterceptor.Level.values()[a_2 - 1]);
        return new B_2(real.intercept(chain.a));
    }
}

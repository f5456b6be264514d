// Stand-in for OkHttp's RealInterceptorChain under its shrunk name: f = request, b(request) = proceed; hands on to okhttp3.Interceptor.Chain.
package U4;

import java.io.IOException;

import P4.B_2;

import okhttp3.Interceptor;

public final class f_2 {
    public final Interceptor.Chain a;
    public final T2.b_2 f;

    public f_2(Interceptor.Chain chain) {
        this.a = chain;
        this.f = new T2.b_2(chain.request());
    }

    public B_2 b(T2.b_2 request) {
        try {
            return new B_2(a.proceed(request.a));
        } catch (IOException e) {
            // OkHttp is Kotlin: proceed's IOException passes through unchecked, as there.
            throw f_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E rethrow(Throwable e) throws E {
        throw (E) e;
    }
}

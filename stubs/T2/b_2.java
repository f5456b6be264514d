// Stand-in for OkHttp's Request under its shrunk name: wraps okhttp3.Request; d = method, f = body, n() = newBuilder().
package T2;

import P4.z_2;

public final class b_2 {
    public final okhttp3.Request a;
    public final String d;
    public final z_2 f;

    public b_2(okhttp3.Request request) {
        this.a = request;
        this.d = request.method();
        this.f = request.body() == null ? null : new z_2(request.body());
    }

    public O2.w_2 n() {
        return new O2.w_2(a.newBuilder());
    }
}

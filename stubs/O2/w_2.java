// Stand-in for OkHttp's Request.Builder under its shrunk name: o = header, p = method, d = build; hands on to okhttp3.Request.Builder.
package O2;

import P4.z_2;

import okhttp3.Request;

public final class w_2 {
    private final Request.Builder a;

    public w_2(Request.Builder builder) {
        this.a = builder;
    }

    public void o(String name, String value) {
        a.header(name, value);
    }

    public void p(String method, z_2 body) {
        a.method(method, body == null ? null : body.a);
    }

    public T2.b_2 d() {
        return new T2.b_2(a.build());
    }
}

// Stand-in for OkHttp's HttpUrl.Builder under its shrunk name: d(base, input) parses, a() builds; hands on to okhttp3.HttpUrl.
package P4;

import okhttp3.HttpUrl;

public final class o_2 {
    private HttpUrl url;

    public o_2 d(p_2 base, String input) {
        this.url = base == null ? HttpUrl.get(input) : base.a.resolve(input);
        return this;
    }

    public p_2 a() {
        return new p_2(url);
    }
}

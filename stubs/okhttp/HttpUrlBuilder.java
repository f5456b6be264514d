// Stand-in for OkHttp's HttpUrl.Builder as Retrofit's baseUrl(String) uses it (its parse is internal in the jar):
// parse(base, input) parses, build() builds; hands on to okhttp3.HttpUrl.
package okhttp;

import okhttp3.HttpUrl;

public final class HttpUrlBuilder {
    private HttpUrl url;

    public HttpUrlBuilder parse(HttpUrl base, String input) {
        // With a base, unparseable input leaves null; OkHttp's parse throws instead.
        this.url = base == null ? HttpUrl.get(input) : base.resolve(input);
        return this;
    }

    public HttpUrl build() {
        return url;
    }
}

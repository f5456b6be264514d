// Stand-in for OkHttp's HttpUrl under its shrunk name: wraps the served okhttp3.HttpUrl; g = pathSegments.
package P4;

import java.util.List;

import okhttp3.HttpUrl;

public final class p_2 {
    public final HttpUrl a;
    public final List<String> g;

    public p_2(HttpUrl url) {
        this.a = url;
        this.g = url.pathSegments();
    }

    @Override
    public String toString() {
        return a.toString();
    }
}

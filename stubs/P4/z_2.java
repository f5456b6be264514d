// Stand-in for OkHttp's RequestBody under its shrunk name: wraps the served okhttp3.RequestBody.
package P4;

public final class z_2 {
    public final okhttp3.RequestBody a;

    public z_2(okhttp3.RequestBody body) {
        this.a = body;
    }
}

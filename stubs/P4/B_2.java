// Stand-in for OkHttp's Response under its shrunk name: wraps the served okhttp3.Response.
package P4;

public final class B_2 {
    public final okhttp3.Response a;

    public B_2(okhttp3.Response response) {
        this.a = response;
    }
}

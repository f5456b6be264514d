// Stand-in for Crashlytics' Settings.SessionData (not the push library's http.HttpRequester): the event limit
// and a flag.
package app.http;

public final class HttpRequester {
    public final int maxCustomExceptionEvents;
    public final boolean flag;

    public HttpRequester(int maxCustomExceptionEvents, boolean flag) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.flag = flag;
    }
}

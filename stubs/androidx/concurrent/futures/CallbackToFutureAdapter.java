// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.getFuture: hands the resolver a completer and returns its future.
package androidx.concurrent.futures;

import app.future.FutureHandle;

public final class CallbackToFutureAdapter {
    private CallbackToFutureAdapter() {}

    /** CallbackToFutureAdapter.Resolver: completes the completer, now or later. */
    public interface Resolver {
        Object attachCompleter(FutureHandle completer) throws Exception;
    }

    public static FutureHandle getFuture(Resolver resolver) {
        FutureHandle future = new FutureHandle();
        try {
            // The returned tag is dropped here.
            resolver.attachCompleter(future);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}

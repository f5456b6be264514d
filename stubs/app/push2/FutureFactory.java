// Stand-in for AndroidX concurrent-futures' CallbackToFutureAdapter.getFuture: hands the resolver a completer and returns its future.
package app.push2;

import app.future.FutureHandle;

public final class FutureFactory {
    private FutureFactory() {}

    /** CallbackToFutureAdapter.Resolver: completes the completer, now or later. */
    public interface Resolver {
        Object attachCompleter(FutureHandle completer) throws Exception;
    }

    public static FutureHandle create(Resolver resolver) {
        FutureHandle future = new FutureHandle();
        try {
            resolver.attachCompleter(future);
        } catch (Exception e) {
            future.setException(e);
        }
        return future;
    }
}

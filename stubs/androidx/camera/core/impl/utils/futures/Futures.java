// Stand-in for CameraX's Futures: transformAsync, once the input is done, applies the async function on the executor
// and completes with its future; getDone gives the value of a future that is already done.
package androidx.camera.core.impl.utils.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

import app.future.FutureHandle;
import app.support.FunctionAdapter;

public final class Futures {
    private Futures() {}

    /**
     * Cancelling the output does not cancel the input here, unlike CameraX's transformAsync, which
     * passes a cancel on to the futures it chains.
     */
    public static FutureChain transformAsync(final FutureHandle input, final FunctionAdapter function, Executor executor) {
        final FutureChain output = new FutureChain();
        input.addListener(new Runnable() {
            @Override
            public void run() {
                try {
                    final FutureHandle next = function.apply(input.get());
                    next.addListener(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                output.set(next.get());
                            } catch (RuntimeException e) {
                                output.setException(e.getCause() != null ? e.getCause() : e);
                            }
                        }
                    }, Runnable::run);
                } catch (RuntimeException e) {
                    output.setException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }, executor);
        return output;
    }

    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) {
            throw new IllegalStateException("Future was expected to be done, " + future);
        }
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}

// Stand-in for CameraX's Futures.transformAsync: once the input is done, applies the async function on the executor and completes with its future.
package app.task;

import java.util.concurrent.Executor;

import app.future.FutureHandle;
import app.support.FunctionAdapter;

public final class FutureTransforms {
    private FutureTransforms() {}

    public static ChainedFuture transform(final FutureHandle input, final FunctionAdapter function, Executor executor) {
        final ChainedFuture output = new ChainedFuture();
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
}

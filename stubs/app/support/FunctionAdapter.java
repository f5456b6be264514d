// Stand-in for CameraX's Futures lambdas under their merged name: kind 19 is transform's AsyncFunction, an immediate future of function.apply(input).
package app.support;

import java.util.function.Function;

import app.future.FutureHandle;

public final class FunctionAdapter {
    public final int kind;
    public final Function<Object, Object> function;

    @SuppressWarnings("unchecked")
    public FunctionAdapter(int kind, Object function) {
        this.kind = kind;
        this.function = (Function<Object, Object>) function;
    }

    /**
     * kind is never read, so every kind acts as kind 19.
     */
    public FutureHandle apply(Object input) {
        FutureHandle result = new FutureHandle();
        result.set(function.apply(input));
        return result;
    }
}

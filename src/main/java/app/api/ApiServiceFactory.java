/*
 * A zero-arity Kotlin function whose invoke builds a new ApiServiceBuilder; the shared INSTANCE is
 * the initializer handed to ApiServiceHolder.
 */
package app.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ApiServiceFactory extends Lambda implements Function0 {
    public ApiServiceFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new ApiServiceBuilder();
    }

    public static final ApiServiceFactory INSTANCE = new ApiServiceFactory(0);
}

/*
 * Holds the ApiServiceBuilder lazily, built on first read of RETROFIT's value.
 */
package app.api;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class ApiServiceHolder {
    public static final Lazy RETROFIT = LazyKt.lazy(ApiServiceFactory.INSTANCE);
}

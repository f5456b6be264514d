// Stand-in for Kotlin's synchronized lazy value: hands on to kotlin.LazyKt.lazy.
package core;

import kotlin.jvm.functions.Function0;

public class Lazy<T> implements kotlin.Lazy<T> {
    private final kotlin.Lazy<T> delegate;

    public Lazy(Function0<? extends T> initializer) {
        delegate = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public T getValue() { return delegate.getValue(); }

    @Override
    public boolean isInitialized() { return delegate.isInitialized(); }
}

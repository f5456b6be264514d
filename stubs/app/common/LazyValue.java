// Stand-in for Kotlin's synchronized lazy value under the name the card-scan screen gives it.
package app.common;

import kotlin.jvm.functions.Function0;

public final class LazyValue<T> extends core.Lazy<T> {
    public LazyValue(Function0<? extends T> initializer) {
        super(initializer);
    }
}

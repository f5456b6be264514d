// Stand-in for Kotlin's synchronized lazy value under its shrunk name: get() is getValue().
package d4;

import kotlin.jvm.functions.Function0;

public final class f_2<T> extends core.Lazy<T> {
    public f_2(Function0<? extends T> initializer) {
        super(initializer);
    }

    public T get() { return getValue(); }
}

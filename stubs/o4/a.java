// Stand-in for Kotlin's Function0 under its shrunk name: f() is invoke().
package o4;

public interface a<R> extends kotlin.jvm.functions.Function0<R> {
    R f();

    @Override
    default R invoke() { return f(); }
}

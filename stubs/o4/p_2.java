// Stand-in for Kotlin's Function2 under its shrunk name: g() is invoke().
package o4;

public interface p_2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
    R g(P1 first, P2 second);

    @Override
    default R invoke(P1 first, P2 second) { return g(first, second); }
}

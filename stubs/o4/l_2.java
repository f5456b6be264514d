// Stand-in for Kotlin's Function1 under its shrunk name: h() is invoke().
package o4;

public interface l_2<P, R> extends kotlin.jvm.functions.Function1<P, R> {
    R h(P value);

    @Override
    default R invoke(P value) { return h(value); }
}

// Stand-in for Kotlin's Lambda base class under its shrunk name: hands on to kotlin.jvm.internal.Lambda.
package p4;

public abstract class f_2 extends kotlin.jvm.internal.Lambda {
    public f_2(int arity) {
        super(arity);
    }
}

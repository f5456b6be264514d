package app.ui;

public final class SuccessListenerAdapter implements f2.f_2 {
    public final int kind;
    public final o4.l_2 target;

    public SuccessListenerAdapter(p4.f_2 function, int kind) {
        this.kind = kind;
        this.target = (o4.l_2) function;
    }

    @Override
    public final void i(Object value) {
        o4.l_2 fn = target;
        switch (kind) {
            case 0:
                p4.e.f(fn, "$tmp0");
                fn.h(value);
                return;
            case 1:
                p4.e.f(fn, "$tmp0");
                fn.h(value);
                return;
            default:
                p4.e.f(fn, "$tmp0");
                fn.h(value);
                return;
        }
    }
}

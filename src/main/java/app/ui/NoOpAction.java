package app.ui;

public final class NoOpAction extends p4.f_2 implements o4.a {
    public final int kind;

    public static final NoOpAction INITIAL_GRANT = new NoOpAction(0, 0);

    public static final NoOpAction DEFAULT_DENY = new NoOpAction(0, 1);

    public static final NoOpAction DEFAULT_GRANT = new NoOpAction(0, 2);

    public static final NoOpAction INITIAL_DENY = new NoOpAction(0, 3);

    public NoOpAction(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object f() {
        switch (kind) {
            case 0:
                return d4.h_2.b;
            case 1:
                return d4.h_2.b;
            case 2:
                return d4.h_2.b;
            default:
                return d4.h_2.b;
        }
    }
}

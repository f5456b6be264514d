package app.ui;

public final class NoOpAction extends p4.f_2 implements o4.a {
    public final int kind;

    public static final NoOpAction CAMERA = new NoOpAction(0, 0);

    public static final NoOpAction GALLERY = new NoOpAction(0, 1);

    public static final NoOpAction CONTACTS = new NoOpAction(0, 2);

    public static final NoOpAction SETTINGS = new NoOpAction(0, 3);

    public NoOpAction(int i, int kind) {
        super(i);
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

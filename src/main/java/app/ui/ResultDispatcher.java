package app.ui;

public final class ResultDispatcher extends p4.f_2 implements o4.a {
    public final int kind;

    public static final ResultDispatcher CAMERA = new ResultDispatcher(0, 0);

    public static final ResultDispatcher GALLERY = new ResultDispatcher(0, 1);

    public static final ResultDispatcher CONTACTS = new ResultDispatcher(0, 2);

    public static final ResultDispatcher SETTINGS = new ResultDispatcher(0, 3);

    public ResultDispatcher(int i, int kind) {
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

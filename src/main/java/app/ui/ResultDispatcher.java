package app.ui;

public final class ResultDispatcher extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    public final Object invoke() {
        switch (kind) {
            case 0:
                return kotlin.Unit.INSTANCE;
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}

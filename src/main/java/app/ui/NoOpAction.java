/*
 * Four shared do-nothing actions that BaseActivity uses as its initial and default grant and deny
 * steps.
 */
package app.ui;

public final class NoOpAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
    public final Object invoke() {
        // Every kind returns Unit with no side effect, so kind only tells the four instances
        // apart; arity 0 matches Function0.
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

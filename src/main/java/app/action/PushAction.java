package app.action;

/** A request for PushCoordinator: 1 starts the push service. */
public final class PushAction {
    /**
     * Only 1 starts the push service; any other kind just sets the library up and reports false.
     */
    public final int kind;

    public PushAction(int kind) {
        this.kind = kind;
    }
}

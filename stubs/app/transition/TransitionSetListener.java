// Stand-in for androidx.transition's TransitionSet.TransitionSetListener (kind 0) and the listener that
// runAnimators adds to play children in sequence (kind 1: the next child starts when this one ends).
package app.transition;

public final class TransitionSetListener extends TransitionListener {
    public final int kind;
    public final Transition next;
    public TransitionSet transitionSet;

    public TransitionSetListener() {
        this(0, null);
    }

    public TransitionSetListener(int kind, Transition next) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public void onTransitionStart() {
        if (kind == 0 && !transitionSet.started) {
            transitionSet.notifyStart();
            transitionSet.started = true;
        }
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (kind == 0) {
            if (--transitionSet.pendingCount == 0) {
                transitionSet.started = false;
                transitionSet.notifyEnd();
            }
        } else {
            next.start();
        }
        transition.removeListener(this);
    }
}

// Stand-in for androidx.transition's Transition.TransitionListener (as TransitionListenerAdapter: every
// callback may be left out) under the names the code uses.
package app.transition;

public abstract class TransitionListener {
    public void onTransitionStart() {
    }

    public void onTransitionEnd(Transition transition) {
    }

    public void onTransitionCancel() {
    }

    public void onTransitionPause() {
    }

    public void onTransitionResume() {
    }
}

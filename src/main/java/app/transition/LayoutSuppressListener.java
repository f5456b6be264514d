package app.transition;

import android.view.ViewGroup;

import androidx.transition.ViewGroupUtils;

/**
 * Switches layout suppression of a ViewGroup on and off as the transition changes state.
 * */
public final class LayoutSuppressListener extends TransitionListener {

    public final ViewGroup viewGroup;
    public boolean canceled;


    public LayoutSuppressListener(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        this.canceled = false;
    }

    /**
     * Clears suppression and sets canceled, after which onTransitionEnd skips its own
     * suppressLayout call.
     */
    @Override
    public void onTransitionCancel() {
        ViewGroupUtils.suppressLayout(viewGroup, false);
        this.canceled = true;
    }

    @Override
    public void onTransitionPause() {
        // canceled is left unchanged here.
        ViewGroupUtils.suppressLayout(viewGroup, false);
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        if (!this.canceled) {
            ViewGroupUtils.suppressLayout(viewGroup, false);
        }

        // The listener removes itself on end, so it reacts to one run only.
        transition.removeListener(this);
    }

    @Override
    public void onTransitionResume() {
        // Resume is the only callback here that turns suppression on.
        ViewGroupUtils.suppressLayout(viewGroup, true);
    }
}

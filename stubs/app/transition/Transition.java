// Stand-in for androidx.transition's Transition: the settings, listeners and start/end notification that
// TransitionSet calls. A transition here has no animators, so start() runs from start to end at once.
package app.transition;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

import androidx.transition.TransitionPropagation;
import androidx.transition.PathMotion;
import androidx.transition.TransitionValuesMaps;

public abstract class Transition implements Cloneable {
    public TransitionSet parent;
    public long duration = -1;
    public long startDelay = -1;
    public TimeInterpolator interpolator;
    public TransitionPropagation propagation;
    public PathMotion pathMotion;
    public ArrayList<TransitionListener> listeners = new ArrayList<>();
    /** Runs in progress; start is reported on the first, end on the last (Transition.mNumInstances). */
    public int runningCount;

    /**
     * AndroidX's setter returns the transition for chaining; this one returns nothing.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStartDelay(long startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * AndroidX accepts any TimeInterpolator; this stub takes only a LinearInterpolator.
     */
    public void setInterpolator(LinearInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void markPlayTogether() {
    }

    public void setPropagation(TransitionPropagation propagation) {
        this.propagation = propagation;
    }

    public void setPathMotion(PathMotion pathMotion) {
        this.pathMotion = pathMotion;
    }

    public abstract void captureStartValues(TransitionValues transitionValues);

    public abstract void captureEndValues(TransitionValues transitionValues);

    public void captureValues(TransitionValues transitionValues) {
    }

    /** No targets can be set here, and a transition without targets accepts every view. */
    public boolean isValidTarget(View view) {
        return true;
    }

    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues, TransitionValuesMaps endValues,
            ArrayList startValuesList, ArrayList endValuesList) {
    }

    /** Transition.runAnimators: with no animators, the run starts and ends right away. */
    public void start() {
        notifyStart();
        notifyEnd();
    }

    public void notifyStart() {
        if (runningCount++ == 0) {
            for (TransitionListener listener : new ArrayList<>(listeners)) {
                listener.onTransitionStart();
            }
        }
    }

    public void notifyEnd() {
        if (--runningCount == 0) {
            for (TransitionListener listener : new ArrayList<>(listeners)) {
                listener.onTransitionEnd(this);
            }
        }
    }

    /**
     * Unlike AndroidX, listeners are told even after the run has ended, and no paused state is
     * kept.
     */
    public void pause(View sceneRoot) {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionPause();
        }
    }

    public void resume(View sceneRoot) {
        for (TransitionListener listener : new ArrayList<>(listeners)) {
            listener.onTransitionResume();
        }
    }

    /**
     * AndroidX also shows the interpolator and targets; this stub shows only duration and delay.
     */
    public String describe(String prefix) {
        String result = prefix + getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()) + ": ";
        if (duration != -1) {
            result += "dur(" + duration + ") ";
        }
        if (startDelay != -1) {
            result += "dly(" + startDelay + ") ";
        }
        return result;
    }

    public void addListener(TransitionListener listener) {
        listeners.add(listener);
    }

    public void removeListener(TransitionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Transition clone() {
        try {
            Transition clone = (Transition) super.clone();
            clone.listeners = new ArrayList<>(listeners);
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}

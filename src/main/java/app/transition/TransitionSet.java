package app.transition;

import androidx.transition.PathMotion;

import androidx.transition.TransitionValuesMaps;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.transition.TransitionPropagation;

import java.util.ArrayList;

/**
 * This transition class holds a collection of other transition objects, causing
 * them to play together or in sequence.
 */
public final class TransitionSet extends Transition {

    /**
     * List order is the play order when children run in sequence; each child's parent is this set.
     */
    public ArrayList<Transition> children = new ArrayList<Transition>();
    public boolean playTogether;
    /**
     * Set to the number of children in start(), after the set listener is attached to each child.
     */
    public int pendingCount;
    public boolean started;

    /**
     * Bits recording which settings were applied to this set, so that they are
     * passed on to children added later.
     */
    public int changeFlags;

    /**
     * Adds child transition to this set and passes on the duration and the
     * settings recorded in {@link #changeFlags}.
     *
     * @param transition The child transition to be added to this set.
     */
    public void addTransition(Transition transition) {
        // The child is added first and then given the set's settings, so later changes to the
        // child override them.
        children.add(transition);
        transition.parent = this;
        // A negative duration on the set is not passed on, so the child keeps its own.
        if (duration >= 0) {
            transition.setDuration(duration);
        }
        // Bit 1 comes from setInterpolator, 2 from markPlayTogether, 4 from setPropagation and 8
        // from setPathMotion; once set, a bit is never cleared.
        if ((changeFlags & 1) != 0) {
            transition.setInterpolator((LinearInterpolator) interpolator);
        }
        if ((changeFlags & 2) != 0) {
            transition.markPlayTogether();
        }
        if ((changeFlags & 4) != 0) {
            transition.setPropagation(propagation);
        }
        if ((changeFlags & 8) != 0) {
            transition.setPathMotion(pathMotion);
        }
    }

    /**
     * Sets the duration of this transition. A non-negative duration is also
     * set on all child transitions.
     *
     * @param duration The length of the animation, in milliseconds.
     */
    @Override
    public void setDuration(long duration) {
        this.duration = duration;
        // E.g. 300 sets 300 on every child; -1 is stored on the set only, and children keep what
        // they had.
        if (duration >= 0 && children != null) {
            final int numChildren = children.size();
            for (int i = 0; i < numChildren; ++i) {
                children.get(i).setDuration(duration);
            }
        }
    }


    /**
     * Stores the path motion for children added later and sets it on all child transitions.
     *
     * @param pathMotion The path motion passed to the children.
     */
    @Override
    public void setPathMotion(PathMotion pathMotion) {
        changeFlags |= 8;
        this.pathMotion = pathMotion;
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            children.get(i).setPathMotion(pathMotion);
        }
    }

    /**
     * Sets the interpolator used as a default for all child transitions.
     *
     * @param interpolator The default interpolator of child transitions.
     */
    @Override
    public void setInterpolator(LinearInterpolator interpolator) {
        changeFlags |= 1;
        if (children != null) {
            final int numChildren = children.size();
            for (int i = 0; i < numChildren; ++i) {
                children.get(i).setInterpolator(interpolator);
            }
        }
        // Stored after the loop; addTransition reads this field for children added later when bit
        // 1 is set.
        this.interpolator = interpolator;
    }

    /**
     * Sets the propagation used to calculate Transition start delay.
     *
     * @param propagation The class used to calculate the start delay of child Transitions
     *                    when this Transition is played.
     */
    @Override
    public void setPropagation(TransitionPropagation propagation) {
        // addTransition passes the inherited propagation field to children added later when bit 4
        // is set.
        super.setPropagation(propagation);
        changeFlags |= 4;
        if (children != null) {
            final int numChildren = children.size();
            for (int i = 0; i < numChildren; ++i) {
                children.get(i).setPropagation(propagation);
            }
        }
    }

    @Override
    public void markPlayTogether() {
        // Bit 2 makes children added later also receive markPlayTogether.
        changeFlags |= 2;
        final int numChildren = children.size();
        for (int i = 0; i < numChildren; ++i) {
            children.get(i).markPlayTogether();
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        // Children are asked only if the set accepts the view; each child that captures is
        // recorded in targetedTransitions.
        if (isValidTarget(view)) {
            for (Transition child : children) {
                if (child.isValidTarget(view)) {
                    child.captureStartValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public void captureValues(TransitionValues transitionValues) {
        // Forwards to every child, with no target check.
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            children.get(i).captureValues(transitionValues);
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if (isValidTarget(view)) {
            for (Transition child : children) {
                if (child.isValidTarget(view)) {
                    child.captureEndValues(transitionValues);
                    transitionValues.targetedTransitions.add(child);
                }
            }
        }
    }

    @Override
    public Transition clone() {
        // Each child is cloned and re-parented to the copy, so editing the copy's children never
        // touches this set's.
        TransitionSet clone = (TransitionSet) super.clone();
        clone.children = new ArrayList<Transition>();
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childClone = children.get(i).clone();
            clone.children.add(childClone);
            childClone.parent = clone;
        }
        return clone;
    }

    @Override
    public void createAnimators(ViewGroup sceneRoot, TransitionValuesMaps startValues,
                                TransitionValuesMaps endValues,
                                ArrayList startValuesList,
                                ArrayList endValuesList) {
        long startDelay = this.startDelay;
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            Transition childTransition = children.get(i);
            // Playing together, every child gets the set's start delay; in sequence only the first one
            if (startDelay > 0 && (playTogether || i == 0)) {
                // E.g. set delay 100 and child delay 50 give 150; a child delay of 0 or less gives
                // 100.
                long childStartDelay = childTransition.startDelay;
                if (childStartDelay > 0) {
                    childTransition.setStartDelay(childStartDelay + startDelay);
                } else {
                    childTransition.setStartDelay(startDelay);
                }
            }
            childTransition.createAnimators(sceneRoot, startValues, endValues,
                    startValuesList, endValuesList);
        }
    }

    @Override
    public void start() {
        // An empty set still reports a complete start-to-end run to its listeners.
        if (children.isEmpty()) {
            notifyStart();
            notifyEnd();
            return;
        }
        // The same listener instance goes to every child and points back at this set.
        TransitionSetListener childTransitionListener = new TransitionSetListener();
        childTransitionListener.transitionSet = this;
        for (Transition child : children) {
            child.addListener(childTransitionListener);
        }
        pendingCount = children.size();
        if (!playTogether) {
            // Setup sequence with listeners
            for (int i = 1; i < children.size(); ++i) {
                Transition previousTransition = children.get(i - 1);
                Transition nextTransition = children.get(i);
                previousTransition.addListener(new TransitionSetListener(1,nextTransition));
            }
            Transition firstTransition = children.get(0);
            if (firstTransition != null) {
                firstTransition.start();
            }
        } else {
            // Start all children at once
            for (Transition child : children) {
                child.start();
            }
        }
    }

    @Override
    public void pause(View sceneRoot) {
        // The set is paused first, then each child in list order; resume uses the same order.
        super.pause(sceneRoot);
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            children.get(i).pause(sceneRoot);
        }
    }

    @Override
    public void resume(View sceneRoot) {
        super.resume(sceneRoot);
        final int numTransitions = children.size();
        for (int i = 0; i < numTransitions; ++i) {
            children.get(i).resume(sceneRoot);
        }
    }

    /**
     * Sets the start delay on this Transition.
     *
     * @param startDelay The length of the delay, in milliseconds.
     */
    @Override
    public void setStartDelay(long startDelay) {
        // Unlike setDuration, the delay is not pushed to children here; createAnimators applies
        // it.
        this.startDelay = startDelay;
    }

    @Override
    public String describe(String prefix) {
        String result = super.describe(prefix);
        // Each nesting level adds two spaces, e.g. prefix "" gives children "  " and grandchildren
        // "    ".
        for (int i = 0; i < children.size(); ++i) {
            result += "\n" + children.get(i).describe(prefix + "  ");
        }
        return result;
    }

}

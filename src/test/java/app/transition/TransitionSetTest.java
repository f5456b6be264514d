/*
 * Checks the transition classes under Robolectric. A TransitionSet runs its children and reports
 * its own start and end once per run. It passes its duration, interpolator and path motion to
 * children added before or after the setting, and it adds its start delay to the children's own
 * delays when animators are created. LayoutSuppressListener holds a container's layout suppression
 * for the length of a run, releasing it on pause. MultiPropertyAdapter moves, resizes, fades and
 * clips a view, and a BoundsHolder applies a bounds change only once both corners are set. Start
 * and end are recorded in a shared log through listeners.
 */
package app.transition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.transition.PathMotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionSetTest {
    private final List<String> log = new ArrayList<>();

    /**
     * Captures nothing, so each run only exercises listener calls and ordering, with no real
     * animation.
     */
    private static final class Step extends Transition {
        @Override
        public void captureStartValues(TransitionValues transitionValues) {
        }

        @Override
        public void captureEndValues(TransitionValues transitionValues) {
        }
    }

    /**
     * Adds a listener that appends name plus "+" at start and name minus "-" at end to the shared
     * log, then returns the same transition for chaining.
     */
    private <T extends Transition> T logged(String name, T transition) {
        transition.addListener(new TransitionListener() {
            @Override
            public void onTransitionStart() {
                log.add(name + "+");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                log.add(name + "-");
            }
        });
        return transition;
    }

    /**
     * The playTogether flag is set directly on the field before the children are added.
     */
    private TransitionSet set(boolean together, Transition... children) {
        TransitionSet set = logged("set", new TransitionSet());
        set.playTogether = together;
        for (Transition child : children) {
            set.addTransition(child);
        }
        return set;
    }

    @Test
    public void sequentialChildrenRunInOrderAndTheSetReportsOneRun() {
        Step a = logged("a", new Step());
        Step b = logged("b", new Step());
        Step c = logged("c", new Step());
        TransitionSet set = set(false, a, b, c);
        set.start();
        // The first child's start is logged before the set's, each child's end is followed by the
        // next child's start, and the set ends only after the last child.
        assertEquals(List.of("a+", "set+", "a-", "b+", "b-", "c+", "c-", "set-"), log);
        // The set's own listeners removed themselves, so a second run reports the same.
        assertEquals(1, a.listeners.size());
        log.clear();
        set.start();
        assertEquals(List.of("a+", "set+", "a-", "b+", "b-", "c+", "c-", "set-"), log);

        log.clear();
        set(true, logged("x", new Step()), logged("y", new Step())).start();
        // With playTogether set, the log has the same shape: the children still start and end one
        // after the other.
        assertEquals(List.of("x+", "set+", "x-", "y+", "y-", "set-"), log);
        log.clear();
        set(false).start();
        // A set with no children still reports one start and one end.
        assertEquals(List.of("set+", "set-"), log);
    }

    @Test
    public void settingsReachChildrenAddedBeforeAndAfter() {
        Step before = new Step();
        TransitionSet set = set(false, before);
        LinearInterpolator interpolator = new LinearInterpolator();
        set.setDuration(300);
        set.setInterpolator(interpolator);
        Step after = new Step();
        set.addTransition(after);
        // The duration reaches the child added before it was set, and a child added afterwards
        // picks up both the duration and the interpolator.
        assertEquals(300, before.duration);
        assertEquals(300, after.duration);
        assertSame(interpolator, after.interpolator);
        assertSame(set, after.parent);
        // A negative duration does not overwrite the value the children already hold.
        set.setDuration(-1);
        assertEquals(300, after.duration);

        before.setStartDelay(50);
        set.setStartDelay(100);
        // The set's 100 ms start delay is added to before's own 50, giving 150; after, whose delay
        // was never set, keeps -1.
        set.createAnimators(null, null, null, null, null);
        assertEquals(150, before.startDelay);
        assertEquals(-1, after.startDelay);

        // The clone copies the children and parents the copies to itself, while the original
        // children keep the original set.
        TransitionSet copy = (TransitionSet) set.clone();
        assertEquals(2, copy.children.size());
        assertSame(copy, copy.children.get(1).parent);
        assertSame(set, after.parent);
        PathMotion arc = new PathMotion() {
        };
        // The path motion reaches the existing child and the child added after it.
        set.setPathMotion(arc);
        Step last = new Step();
        set.addTransition(last);
        assertSame(arc, before.pathMotion);
        assertSame(arc, last.pathMotion);
    }

    @Test
    public void layoutSuppressionEndsWithTheRunAfterAPauseAndResumes() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        Step step = new Step();
        // The listener observes the step's start, pause, resume and end; suppression was switched
        // on first so the run starts with layout suppressed.
        step.addListener(new LayoutSuppressListener(container));
        container.suppressLayout(true);
        step.notifyStart();
        assertTrue(container.isLayoutSuppressed());
        step.pause(container);
        // Pausing lifts the suppression, resuming puts it back, and ending lifts it for good.
        assertFalse(container.isLayoutSuppressed());
        step.resume(container);
        assertTrue(container.isLayoutSuppressed());
        step.notifyEnd();
        assertFalse(container.isLayoutSuppressed());
    }

    @Test
    public void propertiesMoveResizeFadeAndClipTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 100, 50);
        // Index 4 moves the view to (10, 20) and keeps its 100 by 50 size, giving (10, 20, 110,
        // 70).
        new MultiPropertyAdapter(PointF.class, "position", 4).set(view, new PointF(10, 20));
        assertEquals(new Rect(10, 20, 110, 70), bounds(view));
        // Index 2 moves only the bottom-right corner, rounding 130.4 to 130 and 80.5 to 81.
        new MultiPropertyAdapter(PointF.class, "bottomRight", 2).set(view, new PointF(130.4f, 80.5f));
        assertEquals(new Rect(10, 20, 130, 81), bounds(view));
        // Index 3 moves only the top-left corner, so right and bottom stay where they were.
        new MultiPropertyAdapter(PointF.class, "topLeft", 3).set(view, new PointF(0, 0));
        assertEquals(new Rect(0, 0, 130, 81), bounds(view));

        // The two corners of a holder are applied together, once both are set.
        BoundsHolder holder = new BoundsHolder(view);
        // Setting just the holder's top-left leaves the view untouched.
        new MultiPropertyAdapter(PointF.class, "topLeft", 0).set(holder, new PointF(5, 6));
        assertEquals(new Rect(0, 0, 130, 81), bounds(view));
        new MultiPropertyAdapter(PointF.class, "bottomRight", 1).set(holder, new PointF(50, 60));
        // Once bottom-right is set too, both corners are applied together.
        assertEquals(new Rect(5, 6, 50, 60), bounds(view));
        // After the bounds are applied, both of the holder's call counters are back to 0.
        assertEquals(0, holder.topLeftCalls + holder.bottomRightCalls);

        // Index 5 sets and reads the view's transition alpha.
        MultiPropertyAdapter alpha = new MultiPropertyAdapter(Float.class, "transitionAlpha", 5);
        alpha.set(view, 0.25f);
        assertEquals(0.25f, (Float) alpha.get(view), 0f);
        MultiPropertyAdapter clip = new MultiPropertyAdapter(Rect.class, "clipBounds", 6);
        clip.set(view, new Rect(1, 2, 3, 4));
        assertEquals(new Rect(1, 2, 3, 4), clip.get(view));
        // Setting null clip bounds clears the clip, so reading it back gives null.
        clip.set(view, null);
        assertNull(clip.get(view));
    }

    private static Rect bounds(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }
}

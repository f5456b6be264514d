// Stand-in for WorkManager's ConstraintTracker: its current state.
package androidx.work.impl.constraints.trackers;

public class ConstraintTracker {
    public Object currentState;
}

// Stand-in for WorkManager's DelayedWorkTracker: its tag and the scheduler that runs delayed work.
package androidx.work.impl.background.greedy;

import androidx.work.impl.model.WorkSpec;

public class DelayedWorkTracker {
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedWorkTracker(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(WorkSpec... entries);
    }
}

// Stand-in for WorkManager's DelayedWorkTracker: its tag and the scheduler that runs delayed work.
package scheduling;

import workdata.WorkEntry;

public class DelayedScheduler {
    public static final String TAG = "DelayedWorkTracker";
    public final Scheduler scheduler;

    public DelayedScheduler(Scheduler scheduler) {
        this.scheduler = scheduler;
    }

    public interface Scheduler {
        void schedule(WorkEntry... entries);
    }
}

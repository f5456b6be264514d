// Stand-in for WorkManager's ConstraintTrackingWorker (name kept): its lock, the constraints-unmet flag and the result future.
package androidx.work.impl.workers;

import futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public volatile boolean areConstraintsUnmet;
    public final ResultFuture future = new ResultFuture();
}

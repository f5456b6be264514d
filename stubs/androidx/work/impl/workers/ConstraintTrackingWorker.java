// Stand-in for WorkManager's ConstraintTrackingWorker (name kept): I = lock, J = constraints unmet, K = the result.
package androidx.work.impl.workers;

import futures.ResultFuture;

public class ConstraintTrackingWorker {
    public final Object I = new Object();
    public volatile boolean J;
    public final ResultFuture K = new ResultFuture();
}

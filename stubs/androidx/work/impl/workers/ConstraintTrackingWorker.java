// Stand-in for the work library's constraint-tracking worker: its lock, constraint flag and result future.
package androidx.work.impl.workers;

import workfutures.WorkResultFuture;

public final class ConstraintTrackingWorker {
    public final Object lock = new Object();
    public boolean areConstraintsUnmet;
    public final WorkResultFuture future = new WorkResultFuture();
}

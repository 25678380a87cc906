package b.y.q.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.ListenableFuture;

// Hands the given future on to the worker's result future, or calls the worker's b()
// instead when its r flag is set.
public class a_2 implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableFuture future;

    public a_2(ConstraintTrackingWorker worker, ListenableFuture future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Holding worker.q makes the r check and the hand-off to s one step for any code locking the
        // same object.
        synchronized(worker.q) {
            if (worker.r) {
                worker.b();
                return;
            }

            worker.s.m(future);
        }
    }
}

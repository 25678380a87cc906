package b.y.q.q;

import androidx.work.impl.workers.ConstraintTrackingWorker;

// Hands the given future on to the worker's result future, or calls the worker's b()
// instead when its r flag is set.
public class a_2 implements Runnable {
    public final ConstraintTrackingWorker l;
    public final c.c.c.a.a.a_2 k;

    public a_2(ConstraintTrackingWorker worker, c.c.c.a.a.a_2 future) {
        this.l = worker;
        this.k = future;
    }

    @Override
    public void run() {
        // Holding l.q makes the r check and the hand-off to s one step for any code locking the
        // same object.
        synchronized(l.q) {
            if (l.r) {
                l.b();
                return;
            }

            l.s.m(k);
        }
    }
}

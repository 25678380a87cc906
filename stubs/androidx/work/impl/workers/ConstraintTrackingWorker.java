// Stand-in for WorkManager's ConstraintTrackingWorker: the members b.y.q.q.a_2 uses.
package androidx.work.impl.workers;

public class ConstraintTrackingWorker {
    public final Object q = new Object();
    public volatile boolean r;
    public final Result s = new Result();

    /** Completes the result as a retry. */
    public void b() {
    }

    public static class Result {
        public boolean m(c.c.c.a.a.a_2<?> future) {
            return false;
        }
    }
}

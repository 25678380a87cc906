/*
 * Runs a_2 over a ConstraintTrackingWorker and a SettableResult, then checks what the worker's
 * field s ends up holding: the delegate's value in one case, and RETRY once r is set.
 */
package b.y.q.q;

import static org.junit.Assert.*;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WorkerHandOffTest {

    @Test
    public void theDelegatesValueReachesTheWorkersResult() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        ConstraintTrackingWorker.SettableResult delegate = new ConstraintTrackingWorker.SettableResult();
        new a_2(worker, delegate).run();
        // s must not complete before the delegate is set.
        assertFalse(worker.s.isDone());
        delegate.set("SUCCESS");
        assertEquals("SUCCESS", worker.s.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void unmetConstraintsRetryWithoutTakingTheDelegate() throws Exception {
        ConstraintTrackingWorker worker = new ConstraintTrackingWorker();
        // Setting r is the only difference from the first test; with it, RETRY is expected even
        // though the delegate already holds SUCCESS.
        worker.r = true;
        ConstraintTrackingWorker.SettableResult delegate = new ConstraintTrackingWorker.SettableResult();
        delegate.set("SUCCESS");
        new a_2(worker, delegate).run();
        // The one-second timeout turns an s that never completes into a TimeoutException instead
        // of a hang.
        assertEquals(ConstraintTrackingWorker.RETRY, worker.s.get(1, TimeUnit.SECONDS));
    }
}

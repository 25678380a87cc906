// Stand-in for WorkManager's ConstraintTrackingWorker: the members b.y.q.q.a_2 uses, doing their work.
package androidx.work.impl.workers;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class ConstraintTrackingWorker {
    public static final String RETRY = "RETRY";

    public final Object q = new Object();
    /** The constraints turned unmet while the delegate worked. */
    public volatile boolean r;
    /** The worker's result. */
    public final SettableResult s = new SettableResult();

    /** Completes the result as a retry. */
    public void b() {
        // Sets the plain string RETRY, where WorkManager's worker sets
        // ListenableWorker.Result.retry().
        s.set(RETRY);
    }

    /** A settable listenable future. */
    public static class SettableResult implements ListenableFuture<Object> {
        private final CompletableFuture<Object> value = new CompletableFuture<>();

        public boolean set(Object result) {
            return value.complete(result);
        }

        /** Completes this future with the given future's outcome, once that one completes. */
        public boolean m(ListenableFuture<?> future) {
            if (value.isDone()) {
                return false;
            }
            // Unlike setFuture in AndroidX's SettableFuture, a later set() still succeeds before
            // the given future completes, and cancelling this future does not cancel the given
            // one.
            future.addListener(() -> {
                try {
                    value.complete(future.get());
                } catch (ExecutionException ex) {
                    value.completeExceptionally(ex.getCause());
                } catch (CancellationException | InterruptedException ex) {
                    value.cancel(false);
                }
            }, Runnable::run);
            return true;
        }

        @Override
        public void addListener(Runnable listener, Executor executor) {
            value.whenComplete((result, error) -> executor.execute(listener));
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return value.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return value.isCancelled();
        }

        @Override
        public boolean isDone() {
            return value.isDone();
        }

        @Override
        public Object get() throws InterruptedException, ExecutionException {
            return value.get();
        }

        @Override
        public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return value.get(timeout, unit);
        }
    }
}

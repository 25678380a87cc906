// Stand-in for the Play Billing library's client (shrunk name): outside code, not on the reachable registries.
package c.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class b_2 extends a_2 {
    public int a;                 // 0 idle, 1 connecting, 2 connected, 3 closed
    public final String b = "3.0.3";
    public final Handler c_4 = new Handler(Looper.getMainLooper());
    public final n d;
    public final Context e;
    public j g;
    public boolean h, j, k, m, n, o, p;
    private ExecutorService executor;

    public b_2(String unused, boolean enablePendingPurchases, Context context, f listener) {
        e = context.getApplicationContext();
        p = enablePendingPurchases;
        d = new n(e, listener);
    }

    @Override
    public boolean a() {
        return a == 2 && g != null && g.service != null;
    }

    /** Reports a result, such as a failed launch, to the purchases listener. */
    public void b(e result) {
        d.b.listener.a(result, null);
    }

    /** Runs the task off the main thread; the Runnable runs on the handler when the time is up first. */
    public Future<?> c(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        try {
            if (executor == null) {
                executor = Executors.newCachedThreadPool();
            }
            Future<?> future = executor.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && future.cancel(true) && onTimeout != null) {
                    onTimeout.run();
                }
            }, timeoutMillis);
            return future;
        } catch (RuntimeException ex) {
            return null;
        }
    }
}

// Stand-in for Guava's ListenableFuture (shrunk name): a future that runs listeners once it completes.
package c.c.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}

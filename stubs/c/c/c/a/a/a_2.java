// Stand-in for Guava's ListenableFuture (shrunk name).
package c.c.c.a.a;

import java.util.concurrent.Future;

public interface a_2<V> extends Future<V> {
}

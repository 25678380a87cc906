// Stand-in for the Play Billing library's SKU details task (shrunk name).
package c.b.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public class p implements Callable<Void> {
    public p(b_2 client, String skuType, List<l> skus, q listener) {
    }

    @Override
    public Void call() {
        return null;
    }
}

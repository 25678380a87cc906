// Stand-in for the Play Billing library's timeout report (shrunk name): tells the SKU details listener the query timed out.
package c.b.a.a;

public class r implements Runnable {
    final q listener;

    public r(q listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(k.k, null);
    }
}

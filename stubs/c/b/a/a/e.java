// Stand-in for the Play Billing library's result (shrunk name): a is the response code, 0 for OK.
package c.b.a.a;

public class e {
    public int a;

    @Override
    public String toString() {
        return "BillingResult " + a;
    }
}

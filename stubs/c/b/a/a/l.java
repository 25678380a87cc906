// Stand-in for the Play Billing library's SKU query parameter (shrunk name): one product id.
package c.b.a.a;

public class l {
    public final String a;

    public l(String sku) {
        a = sku;
    }
}

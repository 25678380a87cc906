// Stand-in for the Play Billing library's purchases listener (shrunk name).
package c.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface f {
    void a(e result, List<Purchase> purchases);
}

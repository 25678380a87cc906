// Stand-in for the Play Billing library's SKU details listener (shrunk name).
package c.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface q {
    void a(e result, List<SkuDetails> skuDetails);
}

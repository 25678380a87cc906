// Stand-in for the Play Billing library's buy-intent task without extras (shrunk name).
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    public o(b_2 client, SkuDetails details, String skuType) {
    }

    @Override
    public Bundle call() {
        return new Bundle();
    }
}

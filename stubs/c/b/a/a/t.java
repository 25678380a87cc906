// Stand-in for the Play Billing library's buy-intent task with extras (shrunk name).
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class t implements Callable<Bundle> {
    public t(b_2 client, int apiVersion, SkuDetails details, String skuType, d params, Bundle extras) {
    }

    @Override
    public Bundle call() {
        return new Bundle();
    }
}

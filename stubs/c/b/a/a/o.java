// Stand-in for the Play Billing library's buy-intent task without extras (shrunk name): the store's answer.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class o implements Callable<Bundle> {
    final b_2 client;
    final SkuDetails details;
    final String skuType;

    public o(b_2 client, SkuDetails details, String skuType) {
        this.client = client;
        this.details = details;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.g.service.getBuyIntent(3, client.e.getPackageName(), details.a(), skuType, null);
    }
}

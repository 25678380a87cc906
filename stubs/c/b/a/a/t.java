// Stand-in for the Play Billing library's buy-intent task with extras (shrunk name): the store's answer.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class t implements Callable<Bundle> {
    final b_2 client;
    final int apiVersion;
    final SkuDetails details;
    final String skuType;
    final Bundle extras;

    public t(b_2 client, int apiVersion, SkuDetails details, String skuType, d params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.details = details;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.g.service.getBuyIntentExtraParams(apiVersion, client.e.getPackageName(), details.a(), skuType,
                null, extras);
    }
}

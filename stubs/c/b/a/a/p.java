// Stand-in for the Play Billing library's SKU details task (shrunk name): asks the store for the products and
// posts the parsed SkuDetails to the listener on the main thread, unless the query timed out first.
package c.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class p implements Callable<Void> {
    final b_2 client;
    final String skuType;
    final List<l> skus;
    final q listener;

    public p(b_2 client, String skuType, List<l> skus, q listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        e result = k.h;
        List<SkuDetails> details = null;
        try {
            ArrayList<String> ids = new ArrayList<>();
            for (l sku : skus) {
                ids.add(sku.a);
            }
            Bundle query = new Bundle();
            query.putStringArrayList("ITEM_ID_LIST", ids);
            query.putString("playBillingLibraryVersion", client.b);
            Bundle response = client.g.service.getSkuDetails(3, client.e.getPackageName(), skuType, query);
            int code = c.c.b.a.e.e.a_2.a(response, "BillingClient");
            if (code != 0) {
                result = k.of(code);
            } else {
                details = new ArrayList<>();
                for (String json : response.getStringArrayList("DETAILS_LIST")) {
                    details.add(new SkuDetails(json));
                }
                result = k.i;
            }
        } catch (Exception ex) {
            c.c.b.a.e.e.a_2.f("BillingClient", "querySkuDetailsAsync got an exception: " + ex);
            details = null;
        }
        // a timed-out query was cancelled, and its listener already told
        if (!Thread.currentThread().isInterrupted()) {
            e reported = result;
            List<SkuDetails> reportedDetails = details;
            client.c_4.post(() -> listener.a(reported, reportedDetails));
        }
        return null;
    }
}

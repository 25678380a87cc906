// Stand-in for the Play Store's billing service (package com.android.vending): not part of the app. A test or
// the start example installs this binder on the Robolectric device. It sells the products its caller added and
// owns no purchase: a purchase completes only when a test itself hands ProxyBillingActivity the store's result.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBillingService extends Binder implements IInAppBillingService {
    public static final int API_VERSION = 9;

    /** SKU details JSON by product id. */
    public final Map<String, String> products = new LinkedHashMap<>();
    private final Context context;

    public StoreBillingService(Context context) {
        this.context = context;
        attachInterface(this, DESCRIPTOR);
    }

    /** The store shows a product's title as "Name (App name)". */
    public void addProduct(String sku, String name, String price) throws JSONException {
        String app = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        products.put(sku, new JSONObject().put("productId", sku).put("type", "inapp")
                .put("title", name + " (" + app + ")").put("description", name).put("price", price).toString());
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion <= API_VERSION && ("inapp".equals(type) || "subs".equals(type)) ? 0 : 3;
    }

    @Override
    public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            if (products.containsKey(sku)) {
                details.add(products.get(sku));
            }
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
            String developerPayload) {
        Bundle response = new Bundle();
        if (!products.containsKey(sku)) {
            response.putInt("RESPONSE_CODE", 4); // item unavailable
            return response;
        }
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku);
        response.putInt("RESPONSE_CODE", 0);
        response.putParcelable("BUY_INTENT",
                PendingIntent.getActivity(context, sku.hashCode(), purchase, PendingIntent.FLAG_IMMUTABLE));
        return response;
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type, developerPayload);
    }
}

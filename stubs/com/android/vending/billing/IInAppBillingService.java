// Stand-in for the Play Store's billing service interface: what the billing library's stand-in asks the store.
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** 0 when the store supports this API version for the product type. */
    int isBillingSupported(int apiVersion, String packageName, String type);

    /** RESPONSE_CODE, and DETAILS_LIST: the JSON of each product of ITEM_ID_LIST the store sells. */
    Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus);

    /** RESPONSE_CODE, and BUY_INTENT: the store's purchase screen for the product. */
    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload);

    Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
            String developerPayload, Bundle extraParams);
}

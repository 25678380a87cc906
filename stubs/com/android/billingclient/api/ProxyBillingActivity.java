// Stand-in for the Play Billing library's ProxyBillingActivity: launches the store's buy intent.
package com.android.billingclient.api;

import android.app.Activity;

public class ProxyBillingActivity extends Activity {
}

// Stand-in for the Play Billing library's ProxyBillingActivity: launches the store's BUY_INTENT and turns the
// store's result into the com.android.vending.billing.PURCHASES_UPDATED broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    static final int REQUEST_CODE = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException ex) {
            c.c.b.a.e.e.a_2.f("ProxyBillingActivity", "Got exception while trying to start a purchase flow: " + ex);
            report(6, null);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            Bundle extras = data == null ? null : data.getExtras();
            int code = extras != null ? c.c.b.a.e.e.a_2.a(extras, "ProxyBillingActivity")
                    : resultCode == RESULT_CANCELED ? 1 : 6;
            report(code, extras);
        }
        finish();
    }

    private void report(int code, Bundle extras) {
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (extras != null) {
            update.putExtras(extras);
        }
        update.putExtra("RESPONSE_CODE", code);
        sendBroadcast(update);
    }
}

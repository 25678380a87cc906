// Stand-in for the Play Billing library's PURCHASES_UPDATED receiver (shrunk name): turns the broadcast that
// ProxyBillingActivity sends into the purchases listener's call.
package c.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class m extends BroadcastReceiver {
    public boolean b;
    public final n c_4;
    final f listener;

    m(n manager, f listener) {
        c_4 = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        e result = k.of(c.c.b.a.e.e.a_2.a(extras, "BillingBroadcastManager"));
        List<Purchase> purchases = null;
        String single = extras == null ? null : extras.getString("INAPP_PURCHASE_DATA");
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data == null && single != null) {
            data = new ArrayList<>();
            data.add(single);
        }
        if (data != null) {
            purchases = new ArrayList<>();
            for (String json : data) {
                try {
                    // Each purchase is built from its JSON alone, while the library's Purchase
                    // also takes the matching INAPP_DATA_SIGNATURE string, which this stub never
                    // reads.
                    purchases.add(new Purchase(json));
                } catch (JSONException ex) {
                    c.c.b.a.e.e.a_2.f("BillingBroadcastManager", "Got an exception trying to decode the purchase!");
                }
            }
        }
        listener.a(result, purchases);
    }
}

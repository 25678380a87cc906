/*
 * Receives the result of a SKU details query. On response code zero, it builds a FontOptionView
 * for each returned SKU whose a() equals one of the controller's fontKeys from index 1 on. Before
 * each build it sets the controller's selectedKey, fontSold, fontSelected and selectedSku. After
 * the loop it hides the billing failure text. Any other code only logs.
 */
package app.clock.ui;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class SkuDetailsHandler implements c.b.a.a.q {
    public final PurchaseController host;

    public SkuDetailsHandler(PurchaseController host) {
        this.host = host;
    }

    public final void a(c.b.a.a.e billingResult, final List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            // index counts every returned SKU, matched or not. The first SKU goes to
            // fontOptions[1], the third to fontOptions[3], and an unmatched SKU leaves its slot
            // unchanged.
            int index = 1;

            for (SkuDetails skuDetails : skuDetailsList) {
                // Match the returned SKU with its font key
                for (int j=1; j < host.fontKeys.length; j++) {
                    if (skuDetails.a().equals(host.fontKeys[j].toString())) {
                        try {
                            // selectedKey comes from skuDetailsToken in the JSON held in field a.
                            // If parsing fails or the key is missing, it falls back to the
                            // matching font key.
                            JSONObject json = new JSONObject(skuDetails.a);
                            host.selectedKey = json.get("skuDetailsToken").toString();
                        }
                        catch (JSONException error){
                            error.printStackTrace();
                            host.selectedKey = host.fontKeys[j];
                        }
                        // Both flags are substring checks on the stored strings.
                        host.fontSold = host.soldKeysString.contains(host.selectedKey);
                        host.fontSelected = WidgetSettings.settingsTable[15][0].contains(host.selectedKey);
                        host.selectedSku = skuDetails;
                        host.fontOptions[index] = new FontOptionView(host.activity, host.fontIdRes[j], host.fontLayoutRes[j], host.selectedKey, host.fontNames[j], host.fontSold, host.fontSelected, skuDetails, host);
                        // Stops at the first font key that matches, so a duplicate key later in
                        // fontKeys is never used.
                        break;
                    }
                }
                index++;
            }
            host.billingFailedText.setVisibility(View.GONE);
        } else {
            System.out.println("Billing Client Not Ready !!!");
        }
    }
}

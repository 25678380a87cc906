/*
 * Handles the result of the billing setup started by PurchaseController and, on success, queries
 * the store for the paid font keys. The query goes through the controller's billing client with a
 * SkuDetailsHandler as its receiver. If the query does not start, the handler is called right away
 * with a result value instead, so the details step still gets an outcome.
 */
package app.clock.ui;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;

public class BillingSetupListener implements c.b.a.a.c_2 {

    public final PurchaseController controller;
    public void a(c.b.a.a.e responseCode) {

        System.out.println ( "AAAAA on Billing Setup Finished" );
        // Work continues only when responseCode.a is 0 and the client check passes. Any other
        // result leaves this method with nothing queued.
        if(responseCode.a == 0 &&
                controller.billingClient.a()) {
            // The query gets its own copy of paidFontKeys, which the controller builds from every
            // font key except the first.
            ArrayList<String> skuList = new ArrayList<> ( controller.paidFontKeys );
            SkuDetailsHandler detailsHandler = new SkuDetailsHandler(controller);
            c.b.a.a.b_2 client = (c.b.a.a.b_2) controller.billingClient;
            c.b.a.a.e result;
            if (!client.a()) {
                result = c.b.a.a.k.j;
            } else if (TextUtils.isEmpty("inapp")) {
                c.c.b.a.e.e.a_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = c.b.a.a.k.e;
            } else {
                ArrayList<c.b.a.a.l> skuParams = new ArrayList<>();
                for (String sku : skuList) {
                    // An empty key aborts the whole query with an exception before anything is
                    // sent, and the handler is not called.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    skuParams.add(new c.b.a.a.l(sku));
                }
                // the query runs asynchronously; a started task reports back on its own
                if (client.c(new c.b.a.a.p(client, "inapp", skuParams, detailsHandler), 30000L,
                        new c.b.a.a.r(detailsHandler),
                        Looper.myLooper() == null ? client.c_4 : new Handler(Looper.myLooper())) != null) {
                    return;
                }
                // When c(...) returns null, the client's a field picks the result passed on: 1
                // gives k.h, while 0 or 3 gives k.j.
                result = client.a != 0 && client.a != 3 ? c.b.a.a.k.h : c.b.a.a.k.j;
            }
            detailsHandler.a(result, null);
        }
    }


    public BillingSetupListener(PurchaseController purchaseController){
        this.controller = purchaseController;
    }
}

/*
 * Handles the two buttons of the purchase confirmation dialog. Either click closes the dialog and
 * removes the font preview from it, and the yes button starts a purchase of the SKU in the
 * controller's selectedOption. The purchase path checks the SKU list and fills a parameter object.
 * It then has the billing client run a task that returns a response bundle, waiting up to five
 * seconds. A zero response code opens ProxyBillingActivity with the returned BUY_INTENT. A failure
 * after the SKU checks goes to the client's b method as a result object. The no button does
 * nothing beyond the shared closing steps.
 */
package app.clock.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.adrapps.adrappsclockwidget.R;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state of its own: the dialog, its preview container, the preview view and the chosen
 * option are all read from the PurchaseController host.
 */
public final class BuyButtonListener implements View.OnClickListener {
    public final PurchaseController host;
    public BuyButtonListener (PurchaseController host){
        this.host = host;
    }

    @Override
    public final void onClick (View v) {
        // Runs for both buttons before branching. FontBuyDialogListener adds a newly inflated
        // preview to the same fontContainer each time it opens the reused dialog, so removing
        // dialogView here keeps at most one preview in it.
        host.dialog.dismiss();
        if (host.dialogView != null)
            host.fontContainer.removeView(host.dialogView);

        if (v.getId() == R.id.buy_yes) {
            System.out.println("AAAAA BUY YES !!! ");
            // The option recorded by FontBuyDialogListener; its skuDetails is the only entry put
            // in the list below, so the list has size one.
            SkuDetails sd = host.selectedOption.skuDetails;

            // Check the requested SKUs
            ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
            skuDetailsList.add(sd);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("SkuDetails must be provided.");
            }
            // A null skuDetails on the selected option ends the click with
            // IllegalArgumentException before any billing call is made.
            for (int i = 0; i < skuDetailsList.size(); i++) {
                if (skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            // With several SKUs, each must share the first one's type from b() and package from
            // c(), unless either side has type play_pass_subs.
            if (skuDetailsList.size() > 1) {
                SkuDetails first = skuDetailsList.get(0);
                String firstType = first.b();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails other = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs") && !firstType.equals(other.b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstPackage = first.c();
                for (int i = 0; i < skuDetailsList.size(); i++) {
                    SkuDetails other = skuDetailsList.get(i);
                    if (!firstType.equals("play_pass_subs") && !other.b().equals("play_pass_subs")
                            && !firstPackage.equals(other.c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }

            // Parameter object handed to the task below. Only a and the SKU list f are derived: a
            // is true when the first SKU's c() is not empty. The other fields stay null, zero or
            // false.
            c.b.a.a.d params = new c.b.a.a.d();
            params.a = !skuDetailsList.get(0).c().isEmpty();
            params.b = null;
            params.d = null;
            params.c = null;
            params.e = 0;
            params.f = skuDetailsList;
            params.g = false;

            Activity activity = host.activity;
            c.b.a.a.b_2 client = (c.b.a.a.b_2) host.billingClient;
            c.b.a.a.e result;
            // Launch the billing flow; failures are reported to the billing client
            launch: {
                // Each failed check below stores a result and leaves the labelled block, so it
                // reaches the single client.b(result) call at the end. The success path and the
                // non-zero response path return from inside instead.
                if (!client.a()) {
                    result = c.b.a.a.k.j;
                    break launch;
                }
                ArrayList<SkuDetails> skus = new ArrayList<>();
                skus.addAll(params.f);
                SkuDetails details = skus.get(0);
                String skuType = details.b();
                // Only a SKU of type subs needs client.h set; other types pass this check.
                if (skuType.equals("subs") && !client.h) {
                    c.c.b.a.e.e.a_2.f("BillingClient", "Current client doesn't support subscriptions.");
                    result = c.b.a.a.k.l;
                    break launch;
                }
                // Since params.a is true for any SKU with a non-empty c(), such a SKU also needs
                // client.j. For example, c() returning "x" makes hasExtraParams true, and with
                // client.j false the flow ends with result k.f.
                boolean hasExtraParams = params.g || params.b != null || params.d != null || params.e != 0 || params.a;
                if (hasExtraParams && !client.j) {
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            "Current client doesn't support extra params for buy intent.");
                    result = c.b.a.a.k.f;
                    break launch;
                }
                if (skus.size() > 1 && !client.o) {
                    c.c.b.a.e.e.a_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                    result = c.b.a.a.k.m;
                    break launch;
                }
                // Joins the SKUs' toString values for the log and failure messages; two SKUs A and
                // B give "A, B".
                String skuNames = "";
                for (int i = 0; i < skus.size(); i++) {
                    skuNames = skuNames + skus.get(i);
                    if (i < skus.size() - 1) {
                        skuNames = skuNames.concat(", ");
                    }
                }
                c.c.b.a.e.e.a_2.e("BillingClient", "Constructing buy intent for " + skuNames + ", item type: " + skuType);
                Handler handler;
                Callable task;
                // With client.j set, task t gets a bundle of extras and an API level chosen below.
                // Otherwise task o gets only the first SKU and its type.
                if (client.j) {
                    boolean pendingSupported = client.k;
                    boolean pendingEnabled = client.p;
                    String libraryVersion = client.b;
                    Bundle bundle = new Bundle();
                    // The library version from client.b is sent in every bundle; the other keys
                    // are added only when their value is set.
                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                    int prorationMode = params.e;
                    if (prorationMode != 0) {
                        bundle.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(params.b)) {
                        bundle.putString("accountId", params.b);
                    }
                    if (!TextUtils.isEmpty(params.d)) {
                        bundle.putString("obfuscatedProfileId", params.d);
                    }
                    if (params.g) {
                        bundle.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putStringArrayList("skusToReplace",
                                new ArrayList<>(Arrays.asList(new String[]{null})));
                    }
                    if (!TextUtils.isEmpty(params.c)) {
                        bundle.putString("oldSkuPurchaseToken", params.c);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("paymentsPurchaseParams", null);
                    }
                    // enablePendingPurchases is added only when both client.k and client.p are
                    // true.
                    if (pendingSupported && pendingEnabled) {
                        bundle.putBoolean("enablePendingPurchases", true);
                    }
                    ArrayList<String> detailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    ArrayList<String> serializedDocids = new ArrayList<>();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    boolean hasOfferType = false;
                    boolean hasDocid = false;
                    // Each SKU adds one entry to every offer list, even an empty one, so those
                    // lists stay index-aligned with skus. The has flags record whether any entry
                    // is set, and a list goes into the bundle only when its flag is true. Tokens
                    // from skuDetailsToken are the exception: only non-empty ones are collected.
                    for (int i = 0; i < skus.size(); i++) {
                        SkuDetails skuDetails = skus.get(i);
                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                            detailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                        }
                        String originalJson = skuDetails.a;
                        String offerIdToken = "";
                        // offer_id_token comes from a fresh parse of the string in field a; if
                        // parsing fails, the token stays empty and the loop goes on.
                        try {
                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                        } catch (JSONException ignored) {}
                        String offerId = skuDetails.b.optString("offer_id");
                        int offerType = skuDetails.b.optInt("offer_type");
                        String docid = skuDetails.b.optString("serializedDocid");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                        hasDocid |= !TextUtils.isEmpty(docid);
                        serializedDocids.add(docid);
                    }
                    if (!detailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                    }
                    if (hasOfferIdToken) {
                        // A non-empty offer id token needs client.m; without it the flow stops
                        // with result k.g before any task is created.
                        if (!client.m) {
                            result = c.b.a.a.k.g;
                            break launch;
                        }
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    if (hasDocid) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                    }
                    boolean hasPackageName;
                    // hasPackageName is needed for the API level choice below.
                    if (!TextUtils.isEmpty(details.c())) {
                        bundle.putString("skuPackageName", details.c());
                        hasPackageName = true;
                    } else {
                        hasPackageName = false;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        bundle.putString("accountName", null);
                    }
                    // SKUs after the first go in as parallel additionalSkus and additionalSkuTypes
                    // lists; the first SKU reaches the task separately as details.
                    if (skus.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skus.size() - 1);
                        for (int i = 1; i < skus.size(); i++) {
                            additionalSkus.add(skus.get(i).a());
                            additionalSkuTypes.add(skus.get(i).b());
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                    }
                    // When the hosting activity's intent carries a PROXY_PACKAGE extra, that
                    // package and its versionName are added. If the package is not installed,
                    // "package not found" is stored instead of failing the flow.
                    if (!TextUtils.isEmpty(activity.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = activity.getIntent().getStringExtra("PROXY_PACKAGE");
                        bundle.putString("proxyPackage", proxyPackage);
                        try {
                            bundle.putString("proxyPackageVersion",
                                    client.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                            bundle.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    int apiVersion;
                    // API level for the task: 15 when client.n is set and a package name was
                    // added, else 9 when client.k is set, else 7 or 6 by params.g. For example,
                    // client.n true with an empty c() and client.k true gives 9.
                    if (client.n && hasPackageName) {
                        apiVersion = 15;
                    } else if (client.k) {
                        apiVersion = 9;
                    } else {
                        apiVersion = params.g ? 7 : 6;
                    }
                    task = new c.b.a.a.t(client, apiVersion, details, skuType, params, bundle);
                    handler = client.c_4;
                } else {
                    task = new c.b.a.a.o(client, details, skuType);
                    handler = client.c_4;
                }
                // client.c is given the task, 5000L, null and the handler. The get below blocks
                // this click callback for up to 5000 ms before the timeout branch runs.
                Future future = client.c(task, 5000L, null, handler);
                try {
                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                    int responseCode = c.c.b.a.e.e.a_2.a(response, "BillingClient");
                    c.c.b.a.e.e.a_2.d(response, "BillingClient");
                    // A non-zero code read from the response becomes a new result object with
                    // field a set to it. That object goes to client.b, and the method returns
                    // without reaching the shared call below.
                    if (responseCode != 0) {
                        c.c.b.a.e.e.a_2.f("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                        c.b.a.a.e errorResult = new c.b.a.a.e();
                        errorResult.a = responseCode;
                        client.b(errorResult);
                        return;
                    }
                    // ProxyBillingActivity is started from the host activity with the
                    // PendingIntent found under BUY_INTENT. The method then returns without
                    // calling client.b.
                    Intent intent = new Intent(activity, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                    activity.startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            "Time out while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    result = c.b.a.a.k.k;
                    break launch;
                } catch (Exception e) {
                    c.c.b.a.e.e.a_2.f("BillingClient",
                            "Exception while launching billing flow: ; for sku: " + skuNames + "; try to reconnect");
                    result = c.b.a.a.k.j;
                    break launch;
                }
                return;
            }
            // Single exit for every break out of the labelled block, each with its result already
            // set.
            client.b(result);
        } else if (v.getId() == R.id.buy_no) {
            System.out.println("AAAAA BUY NOOOO !!! ");

        }
    }
}

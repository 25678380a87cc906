/*
 * Runs the font purchase screen. It restores the bought font keys from shared preferences, sets up
 * the first (default) font option, collects the other keys as paid products, and starts a billing
 * client whose setup result goes to BillingSetupListener. Purchase updates arrive in a(), which
 * for each reported purchase marks selectedOption as bought, adds its key to the saved sold list
 * and shows a dialog. selectedOption must therefore be set before a purchase result comes in. Sold
 * keys are kept both in prefs.soldFonts and, as that list's toString(), in shared preferences.
 */
package app.clock.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adrapps.adrappsclockwidget.R;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class PurchaseController implements FontSelectionListener, c.b.a.a.f {

    /**
     * Holds every font key except the first, filled in the constructor; BillingSetupListener
     * copies it as the list of products to query.
     */
    public final List<String>    paidFontKeys = new ArrayList<>();
    public Activity              activity;
    public final WidgetSettings  prefs;
    public final PurchaseCallback callback;

    /**
     * There is one slot per index of fontKeys, fontIdRes and fontLayoutRes, which all share the
     * same order; the constructor fills only slot 0.
     */
    public final FontOptionView[] fontOptions = new FontOptionView[7];
    public final View.OnClickListener clickListener = new BuyButtonListener(this);
    public int[] fontIdRes = {R.id.font_1, R.id.font_2, R.id.font_3, R.id.font_4, R.id.font_5, R.id.font_6, R.id.font_7};
    public int[] fontLayoutRes = {R.layout.tc_1, R.layout.tc_2, R.layout.tc_3, R.layout.tc_4, R.layout.tc_5,
            R.layout.tc_6, R.layout.tc_7};

    public Button          selectButton;
    public SkuDetails      selectedSku;
    public CharSequence    selectedFontName = "";
    /**
     * fontKeys and fontNames are parallel arrays. Index 0, "adr0123", is the default font: it is
     * the key in the default settingsTable row 15 and the one marked sold when nothing is saved.
     */
    public CharSequence[]  fontKeys = {"adr0123", "adr0i21", "bl8210", "bck9721", "mec9350", "pp8646", "plt2733"};
    public CharSequence[]  fontNames = {"Northwind", "Northwind Invert", "Billiard", "Block", "Mechanic", "Pipe", "Plant"};
    public TextView        billingFailedText;
    public RelativeLayout  fontContainer;
    public String          soldKeysString;

    public CharSequence    selectedKey;
    public boolean         fontSold;
    public boolean         fontSelected;

    public int             maxFonts;               // include the default font
    public int             selectedLayoutId = 0;
    public Dialog          dialog = null;
    public View            dialogView = null;
    public FontOptionView  selectedOption = null;

    public c.b.a.a.a_2     billingClient;

    public void a(c.b.a.a.e billingResult, List<Purchase> purchases) {
        // A result is handled only when its a field is 0 and the list is non-null; anything else
        // is dropped without feedback.
        if (billingResult.a == 0 && purchases != null) {

            for (Purchase purchase : purchases) {

                // product ids of the purchase, read from its JSON
                ArrayList<String> skus = new ArrayList<>();
                // Reads the "productIds" array when present, otherwise a single "productId". skus
                // is only printed; the key recorded below comes from selectedOption, not from the
                // purchase.
                if (purchase.c.has("productIds")) {
                    JSONArray array = purchase.c.optJSONArray("productIds");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            skus.add(array.optString(i));
                        }
                    }
                } else if (purchase.c.has("productId")) {
                    skus.add(purchase.c.optString("productId"));
                }
                System.out.println("Purchase Success : " + skus);
                // Swaps the buy button for the check button on the option last picked.
                selectedOption.buyButton.setVisibility ( View.GONE );
                selectedOption.checkButton.setVisibility ( View.VISIBLE );

                Context applicationContext = activity.getApplicationContext ();
                // There is no duplicate check, so a key reported twice is stored twice.
                prefs.soldFonts.add ( selectedOption.fontKey );
                SharedPreferences.Editor editor = applicationContext.getSharedPreferences (
                        "com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE ).edit ();
                editor.remove ( "font_widget_sold" );
                // This is written in the bracketed form that the constructor splits on commas, so
                // the two must change together.
                editor.putString ( "font_widget_sold", prefs.soldFonts.toString () );
                editor.apply ();

                AlertDialog.Builder builder = new AlertDialog.Builder ( activity );
                builder.setTitle ( "Purchase Successful" );
                builder.setMessage ( "Enjoy Your New Clock Widget" );
                builder.setCancelable(true);
                // One success dialog is shown for each purchase in the list.
                builder.setPositiveButton("Great", DismissDialogListener.DISMISS);
                builder.create().show();
            }
        }
    }


    public PurchaseController(Activity activity, WidgetSettings prefs, PurchaseCallback callback) {
        this.activity = activity;
        this.prefs = prefs;
        this.callback = callback;
        // This button must exist in the activity's layout, and its listener receives this
        // controller.
        selectButton  = activity.findViewById(R.id.btn_font_selected);
        selectButton.setOnClickListener(new ClockRefreshListener(this));

        // sold fonts are stored as the list's toString(): "[key1, key2]"
        Context applicationContext = activity.getApplicationContext ();
        String storedSoldFonts = applicationContext.getSharedPreferences ( "com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE )
                .getString ( "font_widget_sold", null );
        // With nothing saved, only the default key counts as sold, so option 0 starts with its
        // check button shown.
        if (storedSoldFonts == null) {
            prefs.soldFonts = new ArrayList<>();
            prefs.soldFonts.add("adr0123");
        } else {
            // Strips the outer brackets and splits on commas: "[adr0123, bl8210]" gives "adr0123"
            // and " bl8210", the second keeping its leading space. "[]" gives one empty key.
            String[] storedKeys = storedSoldFonts.substring(1, storedSoldFonts.length() - 1).split(",");
            prefs.soldFonts = new ArrayList<>(Arrays.asList(storedKeys));
        }
        maxFonts = 7;
        // A snapshot used for the checks below; later additions to prefs.soldFonts do not update
        // it.
        soldKeysString = prefs.soldFonts.toString();

        billingFailedText  = activity.findViewById(R.id.status_billing_failed);

        selectedKey     = fontKeys[0];
        // Sold status is a substring test against the saved text rather than a list lookup.
        fontSold  = soldKeysString.contains(selectedKey);
        // The font counts as selected when settingsTable row 15 contains this key, as the default
        // table does.
        fontSelected = WidgetSettings.settingsTable[15][0].contains(selectedKey);

        // Option 0 gets no SkuDetails, so its name is not replaced from the store and its buy
        // button gets no listener.
        fontOptions[0] = new FontOptionView(activity, fontIdRes[0], fontLayoutRes[0],
                selectedKey, fontNames[0], fontSold, fontSelected, null, this);

        // Starts at 1 so the default font is never queried as a product.
        for (int i = 1; i < fontKeys.length; i++) {
            paidFontKeys.add(fontKeys[i].toString());
        }

        Context billingContext = activity.getApplicationContext();
        if (billingContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // The controller is passed to the new client and the client is kept in billingClient,
        // where BillingSetupListener reads it.
        c.b.a.a.b_2 client = new c.b.a.a.b_2(null, true, billingContext, this);
        billingClient = client;
        BillingSetupListener setupListener = new BillingSetupListener(this);
        c.b.a.a.e setupResult;
        // Each branch sets setupResult for the single call to setupListener.a at the end, except a
        // successful bind, which returns early and leaves setupListener held by the object stored
        // in client.g.
        if (client.a()) {
            c.c.b.a.e.e.a_2.e("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = c.b.a.a.k.i;
        } else if (client.a == 1) {
            c.c.b.a.e.e.a_2.f("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = c.b.a.a.k.c;
        } else if (client.a == 3) {
            c.c.b.a.e.e.a_2.f("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = c.b.a.a.k.j;
        } else {
            // Sets the client to 1, the value the branch above logs as already connecting, so a
            // second start during this one takes that branch.
            client.a = 1;
            c.b.a.a.n broadcastManager = client.d;
            c.b.a.a.m receiverHolder = broadcastManager.b;
            Context receiverContext = broadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // The flag keeps the receiver from being registered a second time for the same holder.
            if (!receiverHolder.b) {
                receiverContext.registerReceiver(receiverHolder.c_4.b, filter);
                receiverHolder.b = true;
            }
            c.c.b.a.e.e.a_2.e("BillingClient", "Starting in-app billing setup.");
            client.g = new c.b.a.a.j(client, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            // Restricting the intent to the Play Store package means only its billing service can
            // match.
            intent.setPackage("com.android.vending");
            List<ResolveInfo> services = client.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    String message;
                    // The first resolved service is used only if it is in the Play Store package
                    // and has a class name; otherwise the "no valid Play Store" message is logged.
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName component = new ComponentName(packageName, serviceName);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", client.b);
                        // A successful bind returns here. A refused bind falls through to the
                        // failure path below after logging "blocked".
                        if (client.e.bindService(bindIntent, client.g, Context.BIND_AUTO_CREATE)) {
                            c.c.b.a.e.e.a_2.e("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    c.c.b.a.e.e.a_2.f("BillingClient", message);
                }
            }
            // Every failed path, including finding no matching service, resets the state to 0, so
            // a later start takes the connecting branch again; it then reports k.b.
            client.a = 0;
            c.c.b.a.e.e.a_2.e("BillingClient", "Billing service unavailable on device.");
            setupResult = c.b.a.a.k.b;
        }
        // This call covers the already-connected, already-connecting, closed and unavailable
        // cases.
        setupListener.a(setupResult);
    }
}

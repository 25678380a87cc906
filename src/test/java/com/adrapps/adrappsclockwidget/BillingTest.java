/*
 * Exercises the font picker's store path under Robolectric. Each test installs the billing service
 * from installStore, opens the picker with ads off, and drives the listing, the confirm dialog and
 * the purchase through ProxyBillingActivity. The store's products map decides what is listed and
 * what can be bought, so tests edit it before or after opening the picker. A purchase is checked
 * on screen, in the font_widget_sold preference, and again in a second picker start.
 */
package com.adrapps.adrappsclockwidget;

import static com.adrapps.adrappsclockwidget.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.vending.billing.StoreBillingService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * A new service from setUp for each test; tests edit its products map and lock its monitor.
     */
    StoreBillingService store;

    @Before
    public void setUp() throws Exception {
        resetSettings();
        store = installStore();
    }

    /**
     * Turning ads off before the click makes the font button open the picker directly. settle then
     * waits until the failure text is hidden, meaning the store's reply has been shown.
     */
    static MainWidgetConfigureActivity openPicker() throws InterruptedException {
        MainWidgetConfigureActivity activity = configure(createWidget()).get();
        activity.showAds = false;
        activity.settingsPanel.fontButton.performClick();
        settle(() -> activity.findViewById(R.id.status_billing_failed).getVisibility() == View.GONE);
        return activity;
    }

    static View row(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Throws ClassCastException if id does not name a TextView inside row.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * With every product sold, all six paid rows from font_2 to font_7 show, and the buy label
     * puts the price on its own line.
     */
    @Test
    public void withTheStoreThePaidFontsShowTitleAndPrice() throws Exception {
        MainWidgetConfigureActivity activity = openPicker();
        assertEquals(View.GONE, activity.findViewById(R.id.status_billing_failed).getVisibility());
        int[] rows = {R.id.font_2, R.id.font_3, R.id.font_4, R.id.font_5, R.id.font_6, R.id.font_7};
        for (int id : rows) {
            assertEquals(View.VISIBLE, row(activity, id).getVisibility());
        }
        assertEquals("Billiard", text(row(activity, R.id.font_3), R.id.font_name));
        assertEquals("-BUY FONT-\n$2.99", text(row(activity, R.id.font_3), R.id.btn_buy_font));
    }

    @Test
    public void onlyTheProductsTheStoreSellsAreListed() throws Exception {
        // retainAll on the key view removes the other entries from the map itself, so only bl8210
        // is sold when the picker queries.
        store.products.keySet().retainAll(java.util.Arrays.asList("bl8210"));
        MainWidgetConfigureActivity activity = openPicker();
        assertEquals(View.VISIBLE, row(activity, R.id.font_3).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.font_2).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.font_7).getVisibility());
    }

    @Test
    public void aStoreThatDoesNotAnswerInTimeLeavesOnlyTheFreeFont() throws Exception {
        MainWidgetConfigureActivity activity;
        // Holding the store's monitor stalls its reply, and the picker's query thread then shows
        // as BLOCKED on it.
        synchronized (store) {
            activity = configure(createWidget()).get();
            activity.showAds = false;
            activity.settingsPanel.fontButton.performClick();
            // until the SKU details query waits on the store
            settle(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.BLOCKED));
            // Moves main-looper time on by 31 seconds while the reply is still stalled, so any
            // delay the picker scheduled up to that length runs out first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        }
        // With the monitor released, a condition that never holds gives the late reply settle's
        // whole wait before the checks run.
        settle(() -> false);
        // The late reply must not undo the timeout: the failure text stays and the paid rows stay
        // hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_billing_failed).getVisibility());
        assertEquals(View.GONE, row(activity, R.id.font_2).getVisibility());
    }

    @Test
    public void buyingAFontUnlocksItAndALaterStartShowsItOwned() throws Exception {
        MainWidgetConfigureActivity activity = openPicker();
        View font = row(activity, R.id.font_2);
        // The same row view is checked after the purchase, so the row must update in place.
        font.findViewById(R.id.btn_buy_font).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog names the font and its price: here font_2, Northwind Invert, at
        // $1.99.
        assertEquals("Northwind Invert", text(confirm.getWindow().getDecorView(), R.id.font_name_buy));
        assertEquals("$1.99", text(confirm.getWindow().getDecorView(), R.id.font_price));
        assertEquals(1, ((RelativeLayout) confirm.findViewById(R.id.load_layout_font)).getChildCount());
        // No closes the dialog and starts nothing.
        confirm.findViewById(R.id.buy_no).performClick();
        assertFalse(confirm.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        font.findViewById(R.id.btn_buy_font).performClick();
        // This reuses confirm from the first click, so the second click must show the same dialog
        // object again.
        confirm.findViewById(R.id.buy_yes).performClick();
        // Yes starts ProxyBillingActivity; building it from the captured intent lets the test
        // check that it launches the buy intent's sender for sku adr0i21.
        Intent proxyIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), proxyIntent.getComponent().getClassName());
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class, proxyIntent).setup().get();
        ShadowActivity.IntentSenderRequest request = shadowOf(proxy).getLastIntentSenderRequest();
        PendingIntent buyIntent = proxyIntent.getParcelableExtra("BUY_INTENT");
        assertEquals("adr0i21", shadowOf(buyIntent).getSavedIntent().getStringExtra("sku"));
        assertEquals(buyIntent.getIntentSender(), request.intentSender);
        // Feeds an OK result for that sku back on the request code the proxy used; idle then lets
        // it reach the activity.
        shadowOf(proxy).callOnActivityResult(request.requestCode, Activity.RESULT_OK, purchaseResult("adr0i21"));
        idle();

        assertEquals(View.GONE, font.findViewById(R.id.btn_buy_font).getVisibility());
        assertEquals(View.VISIBLE, font.findViewById(R.id.btn_img_check_font).getVisibility());
        assertEquals("Purchase Successful", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The sold list lives in the preferences file named after MainWidget, under the key
        // font_widget_sold.
        String sold = app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE)
                .getString("font_widget_sold", "");
        assertTrue(sold, sold.contains("adr0i21"));

        // A fresh configure activity must read the ownership back and show the row as owned.
        View again = row(openPicker(), R.id.font_2);
        assertEquals(View.GONE, again.findViewById(R.id.btn_buy_font).getVisibility());
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_img_check_font).getVisibility());
    }

    @Test
    public void aStoreResultThatIsNoPurchaseLeavesTheFontLocked() throws Exception {
        MainWidgetConfigureActivity activity = openPicker();
        View font = row(activity, R.id.font_4);
        font.findViewById(R.id.btn_buy_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_yes).performClick();
        ProxyBillingActivity proxy = Robolectric.buildActivity(ProxyBillingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // A cancel with no data is not a purchase: the proxy must finish and nothing is written,
        // so the key is absent rather than empty.
        shadowOf(proxy).callOnActivityResult(shadowOf(proxy).getLastIntentSenderRequest().requestCode,
                Activity.RESULT_CANCELED, null);
        idle();
        assertTrue(proxy.isFinishing());
        assertEquals(View.VISIBLE, font.findViewById(R.id.btn_buy_font).getVisibility());
        assertNull(app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE)
                .getString("font_widget_sold", null));
    }

    @Test
    public void aFailedBuyIntentStartsNoPurchase() throws Exception {
        MainWidgetConfigureActivity activity = openPicker();
        // Removed after the picker has listed it, so the row stays visible but the buy request for
        // pp8646 fails.
        store.products.remove("pp8646");
        View font = row(activity, R.id.font_6);
        font.findViewById(R.id.btn_buy_font).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.buy_yes).performClick();
        idle();
        // No proxy activity starts and the row keeps its buy button.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.VISIBLE, font.findViewById(R.id.btn_buy_font).getVisibility());
    }
}

/*
 * Gives the Robolectric tests their shared setup: it resets the static settings table to its
 * defaults, saves a table into MainWidget's preferences, creates a widget and opens
 * MainWidgetConfigureActivity for it the way a launcher does. It also builds a device around the
 * app: installStore binds a StoreBillingService as the store's billing service, purchaseResult
 * builds the store's answer to a finished purchase, and installApp adds launchable apps. idle and
 * settle drive the main looper, and settle also waits for work that the billing client does on its
 * own threads.
 */
package com.adrapps.adrappsclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Spinner;

import com.android.vending.billing.StoreBillingService;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clock.ui.WidgetSettings;

/** What the tests share: a fresh settings table, the launcher's start of the configure screen, installed apps. */
final class TestSupport {

    /** The first commit's table as deepToString writes it. */
    static String defaultTable() {
        // The last-but-one entry is built from R.layout.tc_1's generated id, so this string
        // follows whatever id the build gives that layout.
        return "[[STRAIGHT], [NORTHWIND], [NONE], [50, -1, 0], [dd-MMMM-yyyy], [12, -1, 0], [0, 0, 0, 0], [cccc],"
                + " [12, -1, 0], [0, 0, 0, 0], [12, -1, 0], [0, 0, 0, 0], [0], [0], [0], [adr0123], ["
                + R.layout.tc_1 + "], [0]]";
    }

    /** The table and its holder are static: each test starts from the first commit's defaults. */
    static void resetSettings() {
        // The static holder is dropped before the defaults are parsed, so the previous test's
        // instance is not kept through this field.
        WidgetSettings.instance = null;
        new WidgetSettings().parseTable(defaultTable());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void saveTable(int widgetId, String table) {
        // The key is "appwidget_" plus the id, so widget 7 reads "appwidget_7". commit finishes
        // the write before returning, so a configure screen opened right after sees the table.
        app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE).edit()
                .putString("appwidget_" + widgetId, table).commit();
    }

    static int createWidget() {
        // Robolectric's shadow manager binds a new widget of the MainWidget provider, with layout
        // tc_1, and returns its id.
        return shadowOf(AppWidgetManager.getInstance(app())).createWidget(MainWidget.class, R.layout.tc_1);
    }

    static ActivityController<MainWidgetConfigureActivity> configure(int widgetId) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClass(app(), MainWidgetConfigureActivity.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        ActivityController<MainWidgetConfigureActivity> controller =
                Robolectric.buildActivity(MainWidgetConfigureActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // Items are matched by their toString and the first match wins. The idle after
            // setSelection runs the selection listener, which the spinner posts rather than calls.
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        // No matching item fails the test here, instead of leaving the old selection in place.
        throw new AssertionError(item + " is not in the spinner");
    }

    static void idle() {
        // Runs only the main-looper tasks that are already due. Delayed posts stay queued because
        // the looper clock does not move.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, while the billing tasks work off the main thread. */
    static void settle(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 500 rounds with 10 ms sleeps, at least about 5 s, and returns without an
        // error. The caller must assert the condition afterwards. The real sleep lets the billing
        // threads run, but it does not advance Robolectric's clock, so delayed posts such as a
        // 30000 ms timeout never fire here.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Installs the store's billing service, selling the six paid fonts. */
    static StoreBillingService installStore() throws Exception {
        StoreBillingService store = new StoreBillingService(app());
        String[] keys = {"adr0i21", "bl8210", "bck9721", "mec9350", "pp8646", "plt2733"};
        String[] names = {"Northwind Invert", "Billiard", "Block", "Mechanic", "Pipe", "Plant"};
        for (int i = 0; i < keys.length; i++) {
            // Keys and names pair by index, and the price comes from the index: i = 0 gives
            // "$1.99" and i = 5 gives "$6.99".
            store.addProduct(keys[i], names[i], "$" + (i + 1) + ".99");
        }
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        // The component and its BIND filter let the package manager resolve the bind intent. The
        // shadow application then hands back this very binder, so queryLocalInterface returns the
        // store object itself.
        shadowOf(app().getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app().getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app()).setComponentNameAndServiceForBindService(service, store);
        return store;
    }

    /** The store's result for a completed purchase of one product. */
    static Intent purchaseResult(String sku) {
        // A test hands this to ProxyBillingActivity as the store's result. Its extras give
        // RESPONSE_CODE 0, and receiver m turns the single INAPP_PURCHASE_DATA into a one-item
        // purchase list. For sku "bl8210" the token is "token-bl8210".
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA",
                "{\"productId\":\"" + sku + "\",\"purchaseState\":0,\"purchaseToken\":\"token-" + sku + "\"}");
    }

    /** Installs an app with a launcher activity. */
    static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // nonLocalizedLabel is the label the package manager reports when no label resource is
        // set.
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN and LAUNCHER filter on packageName + ".Main" is what makes a launcher-activity
        // query find this app.
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}

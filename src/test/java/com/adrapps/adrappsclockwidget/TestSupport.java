package com.adrapps.adrappsclockwidget;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Spinner;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.clock.ui.WidgetSettings;

/** What the tests share: a fresh settings table, the launcher's start of the configure screen, installed apps. */
final class TestSupport {

    /** The first commit's table as deepToString writes it. */
    static String defaultTable() {
        return "[[STRAIGHT], [NORTHWIND], [NONE], [50, -1, 0], [dd-MMMM-yyyy], [12, -1, 0], [0, 0, 0, 0], [cccc],"
                + " [12, -1, 0], [0, 0, 0, 0], [12, -1, 0], [0, 0, 0, 0], [0], [0], [0], [adr0123], ["
                + R.layout.tc_1 + "], [0]]";
    }

    /** The table and its holder are static: each test starts from the first commit's defaults. */
    static void resetSettings() {
        WidgetSettings.instance = null;
        new WidgetSettings().parseTable(defaultTable());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void saveTable(int widgetId, String table) {
        app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", 0).edit()
                .putString("appwidget_" + widgetId, table).commit();
    }

    static int createWidget() {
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
            if (item.equals(spinner.getItemAtPosition(i).toString())) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not in the spinner");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs an app with a launcher activity. */
    static void installApp(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app().getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
    }
}

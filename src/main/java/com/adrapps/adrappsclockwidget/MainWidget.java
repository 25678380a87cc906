/*
 * Turns one widget id's saved settings string into RemoteViews and hands them to the
 * AppWidgetManager. onUpdate loops over the ids the host sends and calls updateAppWidget for each.
 * updateAppWidget parses that widget's string through the shared WidgetSettings instance and then
 * reads the static settingsTable, which is the table the configure activity also parses into.
 * style then applies each size/colour row, and optionally a padding row, to one clock view.
 */
package com.adrapps.adrappsclockwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import app.clock.ui.WidgetSettings;

/**
 * The home-screen clock, drawn from the settings table that the configure activity saved for it.
 */
public class MainWidget extends AppWidgetProvider {

    /**
     * Each id is redrawn on its own, so an empty array does nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId);
        }
    }

    /**
     * Public and static so it can run outside onUpdate, as the tests do right after saving a
     * table. Every number cell goes through Integer.parseInt, so a non-numeric cell throws
     * NumberFormatException and nothing reaches the host.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetSettings settings = WidgetSettings.getInstance();
        settings.parseTable(WidgetSettings.loadWidgetSettings(context, appWidgetId));
        String[][] table = WidgetSettings.settingsTable;

        // Row 16 holds a layout resource id as text, so each widget picks its own layout; for
        // example, saving R.layout.tc_5 there gives the tests' monospace clock.
        RemoteViews views = new RemoteViews(context.getPackageName(), Integer.parseInt(table[16][0]));
        // The main clock passes no padding row, so its padding stays as the layout sets it. Rows
        // 3, 5, 8 and 10 are [size, text colour, background colour]; for example, [40, -65536,
        // -16777216] gives 40 sp red text on black.
        style(views, R.id.main_clock, table[3], null);
        style(views, R.id.date_bottom_right, table[5], table[6]);
        style(views, R.id.day_top_left, table[8], table[9]);
        // Both day clocks take rows 8 and 9; this method changes neither one's visibility, so
        // which one shows is left to the layout.
        style(views, R.id.day_bottom_left, table[8], table[9]);
        style(views, R.id.pmam_top_right, table[10], table[11]);

        // Row 4 is the date pattern; only the exact, case-sensitive string Disable hides the date
        // clock instead of formatting it.
        String dateFormat = table[4][0];
        if (dateFormat.equals("Disable")) {
            views.setViewVisibility(R.id.date_bottom_right, View.GONE);
        } else {
            // Both formats get the same pattern, so the date reads the same whether or not the
            // device uses 24-hour time.
            views.setCharSequence(R.id.date_bottom_right, "setFormat12Hour", dateFormat);
            views.setCharSequence(R.id.date_bottom_right, "setFormat24Hour", dateFormat);
        }
        // The day pattern comes from the settings getter rather than from a table cell; the tests
        // expect it to match row 7, for example ccc.
        for (int dayClock : new int[]{R.id.day_top_left, R.id.day_bottom_left}) {
            views.setCharSequence(dayClock, "setFormat12Hour", settings.getDayFormat());
            views.setCharSequence(dayClock, "setFormat24Hour", settings.getDayFormat());
        }
        // These backgrounds are ints from the instance getters; the tests tie the top line to row
        // 12 and the whole widget to row 14.
        views.setInt(R.id.top_line_lay, "setBackgroundColor", settings.getSetting12());
        views.setInt(R.id.bottom_line_lay, "setBackgroundColor", settings.getSetting13());
        views.setInt(R.id.main_widget_lay, "setBackgroundColor", settings.getSetting14());

        // A tap on the clock opens the shortcut app, when one is set and still installed.
        String shortcut = table[2][0];
        // The package manager is only asked when the cell names a package.
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher activity, and that leaves the tap unset as well.
        Intent launch = shortcut.isEmpty() || shortcut.equals("NONE")
                ? null : context.getPackageManager().getLaunchIntentForPackage(shortcut);
        if (launch != null) {
            // Using the widget id as the request code keeps each widget's PendingIntent distinct,
            // so FLAG_UPDATE_CURRENT for one widget does not rewrite another's. Newer Android
            // releases require a mutability flag.
            views.setOnClickPendingIntent(R.id.main_widget_lay, PendingIntent.getActivity(context, appWidgetId,
                    launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }

        // Nothing reaches the home screen until this call; the setters above only record actions
        // on the RemoteViews.
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    /** Text size, colour and background from a size/colour row; paddings from a padding row. */
    private static void style(RemoteViews views, int id, String[] sizeColor, String[] padding) {
        // Colours are signed ARGB ints written in decimal, so -1 is opaque white. A row with fewer
        // than three cells throws ArrayIndexOutOfBoundsException.
        views.setTextViewTextSize(id, TypedValue.COMPLEX_UNIT_SP, Integer.parseInt(sizeColor[0]));
        views.setTextColor(id, Integer.parseInt(sizeColor[1]));
        views.setInt(id, "setBackgroundColor", Integer.parseInt(sizeColor[2]));
        if (padding != null) {
            // Padding rows are [left, top, right, bottom] in pixels, the unit setViewPadding
            // takes; for example, [3, 0, 0, 0] gives a left padding of 3.
            views.setViewPadding(id, Integer.parseInt(padding[0]), Integer.parseInt(padding[1]),
                    Integer.parseInt(padding[2]), Integer.parseInt(padding[3]));
        }
    }

    /** The preview and the widget use the standard layout: nothing selects the other one. */
    public static boolean isAltLayout() {
        return false;
    }
}

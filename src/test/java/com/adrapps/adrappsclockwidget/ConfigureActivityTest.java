/*
 * Checks the configure activity against its saved table under Robolectric. It covers how a saved
 * string sets the spinners and preview, and how each spinner writes its row of
 * WidgetSettings.settingsTable and restyles the preview clocks. It also covers how the shortcut
 * spinner fills from installed apps, and how Add saves the table, updates the host's widget and
 * finishes with RESULT_OK. Tables are built by text edits on defaultTable and saved with saveTable
 * before configure opens the screen.
 */
package com.adrapps.adrappsclockwidget;

import static com.adrapps.adrappsclockwidget.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.clock.ui.AppShortcutItem;
import app.clock.ui.WidgetSettings;
import app.clock.ui.WidgetSettingsPanel;

@RunWith(RobolectricTestRunner.class)
public class ConfigureActivityTest {

    @Before
    public void setUp() {
        resetSettings();
    }

    /**
     * getTextSize returns pixels, so expected sizes are converted from sp with the app's own
     * display metrics.
     */
    static float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, app().getResources().getDisplayMetrics());
    }

    @Test
    public void withoutWidgetIdTheScreenClosesCancelled() {
        // An Intent with no extras leaves the id invalid, so onCreate finishes at once with
        // CANCELED already set.
        Activity activity = Robolectric.buildActivity(MainWidgetConfigureActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void startShowsThePreviewAndSpinnersFromTheSavedTable() {
        int id = createWidget();
        // Edits rows 3, 7 and 4 to a 60 sp red clock, day pattern ccc and date Disable. Each
        // search string must match the default text exactly, or that edit does nothing.
        saveTable(id, defaultTable().replace("[50, -1, 0]", "[60, -65536, 0]").replace("[cccc]", "[ccc]")
                .replace("[dd-MMMM-yyyy]", "[Disable]"));
        WidgetSettingsPanel panel = configure(id).get().settingsPanel;

        // Each spinner shows the label for the stored value, for example -65536 as Red and ccc as
        // Short Day Name.
        assertEquals("60", panel.clockSizeSpinner.getSelectedItem());
        assertEquals("Red", panel.clockFontColorSpinner.getSelectedItem());
        assertEquals("Disable", panel.dateFormatSpinner.getSelectedItem());
        assertEquals("Short Day Name", panel.dayFormatSpinner.getSelectedItem());
        // The preview layout must be the container's first child.
        assertSame(panel.inflatedLayout, panel.widgetContainer.getChildAt(0));
        assertEquals(sp(60), panel.mainClock.getTextSize(), 0.01);
        assertEquals(0xFFFF0000, panel.mainClock.getCurrentTextColor());
        assertEquals(View.GONE, panel.dateBottomRightClock.getVisibility());
    }

    @Test
    public void aSizeSpinnerReachesThePreviewAndTheTable() {
        WidgetSettingsPanel panel = configure(createWidget()).get().settingsPanel;
        // mode 0: AM/PM has its own clock, so the main clock keeps no inline marker
        assertEquals("hh:mm", panel.mainClock.getFormat12Hour().toString());
        // select writes the label as text into row 3, cell 0, and restyles the preview at once,
        // leaving the main clock's format unchanged.
        select(panel.clockSizeSpinner, "80");
        assertEquals("80", WidgetSettings.settingsTable[3][0]);
        assertEquals(sp(80), panel.mainClock.getTextSize(), 0.01);
        assertEquals("hh:mm", panel.mainClock.getFormat12Hour().toString());
    }

    @Test
    public void eachStyleGroupWritesItsRowAndRestylesItsClock() {
        WidgetSettingsPanel panel = configure(createWidget()).get().settingsPanel;

        select(panel.dateFormatSpinner, "MMM-dd");
        assertEquals("MMM-dd", WidgetSettings.settingsTable[4][0]);
        assertEquals("MMM-dd", panel.dateBottomRightClock.getFormat12Hour().toString());
        select(panel.dateFormatSpinner, "Disable");
        assertEquals("Disable", WidgetSettings.settingsTable[4][0]);
        assertEquals(View.GONE, panel.dateBottomRightClock.getVisibility());

        select(panel.dayFormatSpinner, "Short Day Name");
        // The table stores the pattern, not the label.
        assertEquals("ccc", WidgetSettings.settingsTable[7][0]);
        assertEquals("ccc", panel.dayBottomLeftClock.getFormat12Hour().toString());

        select(panel.datePadTopSpinner, "7");
        // Row 6 is [left, top, right, bottom], and 7 reaches the preview as 7 pixels with no unit
        // scaling.
        assertEquals("[0, 7, 0, 0]", Arrays.toString(WidgetSettings.settingsTable[6]));
        assertEquals(7, panel.dateBottomRightClock.getPaddingTop());

        select(panel.pmamBgColorSpinner, "Blue");
        // Colours are stored as decimal ARGB: Blue is -16776961, which is 0xFF0000FF.
        assertEquals("-16776961", WidgetSettings.settingsTable[10][2]);
        assertEquals(0xFF0000FF, ((ColorDrawable) panel.pmamTopRightClock.getBackground()).getColor());

        select(panel.topLineBgSpinner, "Black");
        select(panel.mainLineBgSpinner, "Gray");
        // Black, -16777216 (0xFF000000), lands in row 12, and Gray, -7829368 (0xFF888888), lands
        // in row 14.
        assertEquals("-16777216", WidgetSettings.settingsTable[12][0]);
        assertEquals("-7829368", WidgetSettings.settingsTable[14][0]);
        assertEquals(0xFF000000, ((ColorDrawable) panel.topLineLayout.getBackground()).getColor());
        assertEquals(0xFF888888, ((ColorDrawable) panel.mainLayout.getBackground()).getColor());

        // STACKED puts hours and minutes on two lines and moves the day clock from bottom left to
        // top left.
        select(panel.modeSpinner, "STACKED");
        assertEquals("hh\nmm", panel.mainClock.getFormat12Hour().toString());
        assertEquals(View.VISIBLE, panel.dayTopLeftClock.getVisibility());
        assertEquals(View.GONE, panel.dayBottomLeftClock.getVisibility());
    }

    @Test
    public void theShortcutSpinnerListsLaunchableAppsAndStoresThePackage() {
        installApp("org.example.notes", "Notes");
        WidgetSettingsPanel panel = configure(createWidget()).get().settingsPanel;

        // Two items: a leading entry with an empty package, then Notes as the only launchable app
        // installed.
        assertEquals(2, panel.shortcutSpinner.getCount());
        assertEquals("", ((AppShortcutItem) panel.shortcutSpinner.getItemAtPosition(0)).packageName);
        panel.shortcutSpinner.setSelection(1);
        // The spinner's selection callback is posted to the main looper, so idle must run before
        // the table is read.
        idle();
        assertEquals("org.example.notes", WidgetSettings.settingsTable[2][0]);
        View row = panel.shortcutSpinner.getSelectedView();
        assertEquals("Notes", ((TextView) row.findViewById(R.id.app_name)).getText().toString());
    }

    @Test
    public void addSavesTheTableUpdatesTheWidgetAndReturnsOk() {
        int id = createWidget();
        MainWidgetConfigureActivity activity = configure(id).get();
        select(activity.settingsPanel.clockSizeSpinner, "70");
        activity.findViewById(R.id.add_button).performClick();

        // Add writes the whole table as Arrays.deepToString under appwidget_ plus the id, so the
        // saved string must equal the live table.
        String saved = app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE)
                .getString("appwidget_" + id, null);
        assertEquals(Arrays.deepToString(WidgetSettings.settingsTable), saved);
        assertTrue(saved.contains("[70, -1, 0]"));
        ShadowActivity shadow = shadowOf(activity);
        // RESULT_OK with the id extra tells the host to keep the widget.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(id, shadow.getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
        // The host now holds views built from the saved table, so the clock is 70 sp.
        TextView clock = shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id).findViewById(R.id.main_clock);
        assertEquals(sp(70), clock.getTextSize(), 0.01);
    }
}

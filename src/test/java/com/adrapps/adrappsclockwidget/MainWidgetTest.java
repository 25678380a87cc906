/*
 * Checks MainWidget's output in the views Robolectric's AppWidgetManager holds for a widget id. A
 * saved table's colours, padding, day pattern and layout id must appear on the clocks, and a
 * shortcut package must make a tap start that app. With no shortcut and the date disabled, the
 * date is hidden and no tap is set.
 */
package com.adrapps.adrappsclockwidget;

import static com.adrapps.adrappsclockwidget.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainWidgetTest {

    @Before
    public void setUp() {
        resetSettings();
    }

    /**
     * The view the host built from the last RemoteViews it got for id.
     */
    static View widget(int id) {
        return shadowOf(AppWidgetManager.getInstance(app())).getViewFor(id);
    }

    @Test
    public void theWidgetShowsTheSavedClockAndOpensTheShortcut() {
        installApp("org.example.notes", "Notes");
        int id = createWidget();
        // Edits the table to: shortcut org.example.notes, clock 40 sp red on black, date green
        // (-16711936) with left padding 3, day pattern ccc, layout tc_5.
        saveTable(id, defaultTable().replace("[NONE]", "[org.example.notes]").replace("[50, -1, 0]", "[40, -65536, -16777216]")
                .replace("[12, -1, 0], [0, 0, 0, 0], [cccc]", "[14, -16711936, 0], [3, 0, 0, 0], [ccc]")
                .replace("[" + R.layout.tc_1 + "]", "[" + R.layout.tc_5 + "]"));
        MainWidget.updateAppWidget(app(), AppWidgetManager.getInstance(app()), id);

        View view = widget(id);
        TextClock clock = view.findViewById(R.id.main_clock);
        assertEquals(0xFFFF0000, clock.getCurrentTextColor());
        assertEquals(0xFF000000, ((ColorDrawable) clock.getBackground()).getColor());
        // tc_5 is the layout whose clock is monospace.
        assertEquals(Typeface.create("monospace", Typeface.NORMAL), clock.getTypeface());
        TextClock date = view.findViewById(R.id.date_bottom_right);
        assertEquals(0xFF00FF00, date.getCurrentTextColor());
        assertEquals(3, date.getPaddingLeft());
        assertEquals("ccc", ((TextClock) view.findViewById(R.id.day_bottom_left)).getFormat12Hour().toString());

        // The tap must start the shortcut app's launch activity.
        view.findViewById(R.id.main_widget_lay).performClick();
        Intent started = shadowOf(app()).getNextStartedActivity();
        assertEquals("org.example.notes", started.getComponent().getPackageName());
    }

    @Test
    public void noShortcutLeavesTheClockWithoutTapAndDisableHidesTheDate() {
        int id = createWidget();
        saveTable(id, defaultTable().replace("[dd-MMMM-yyyy]", "[Disable]"));
        // Goes through onUpdate with the default shortcut NONE, so no click handler is set.
        new MainWidget().onUpdate(app(), AppWidgetManager.getInstance(app()), new int[]{id});

        View view = widget(id);
        assertEquals(View.GONE, view.findViewById(R.id.date_bottom_right).getVisibility());
        assertFalse(view.findViewById(R.id.main_widget_lay).hasOnClickListeners());
    }
}

/*
 * Checks how the font button reaches the picker under Robolectric: with ads off, with an
 * interstitial shown first, and with none loaded. It also checks how ticking a font, pressing
 * Select and then Add restyles the preview and saves the font rows. No store is installed in these
 * tests, so only the free font is offered.
 */
package com.adrapps.adrappsclockwidget;

import static com.adrapps.adrappsclockwidget.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.clock.ui.InterstitialCallback;
import app.clock.ui.WidgetSettings;

@RunWith(RobolectricTestRunner.class)
public class FontPickerTest {

    @Before
    public void setUp() {
        resetSettings();
    }

    /**
     * findViewById is null until the picker stub has inflated, and isShown also needs every
     * ancestor to be visible, so both are checked.
     */
    static void assertPickerShows(MainWidgetConfigureActivity activity, boolean shows) {
        assertEquals(shows, activity.findViewById(R.id.btn_font_selected) != null
                && activity.findViewById(R.id.btn_font_selected).isShown());
    }

    @Test
    public void withoutAdsTheFontButtonOpensThePickerAtOnce() {
        MainWidgetConfigureActivity activity = configure(createWidget()).get();
        activity.showAds = false;
        // With showAds off, the click leads straight to openFontPicker: settings page gone, picker
        // shown, flag set.
        activity.settingsPanel.fontButton.performClick();
        assertPickerShows(activity, true);
        assertEquals(View.GONE, activity.settingsLayout.getVisibility());
        assertTrue(activity.fontPickerOpen);
    }

    @Test
    public void withAdsThePickerOpensOnceTheInterstitialIsDismissed() {
        MainWidgetConfigureActivity activity = configure(createWidget()).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
        // onCreate started the interstitial load, so one is ready.
        assertNotNull(activity.interstitialAd);

        activity.settingsPanel.fontButton.performClick();
        // The settings page hides at once, but the picker waits for the interstitial's dialog to
        // close.
        assertEquals(View.GONE, activity.settingsLayout.getVisibility());
        assertPickerShows(activity, false);
        ShadowDialog.getLatestDialog().dismiss();
        // idle runs the work queued by the dismissal.
        idle();
        assertPickerShows(activity, true);
    }

    @Test
    public void withAdsAndNoInterstitialThePickerOpensAtOnce() {
        MainWidgetConfigureActivity activity = configure(createWidget()).get();
        // A load with an empty unit id leaves interstitialAd null, so the click skips the dialog
        // even though showAds is still true.
        c.c.b.a.a.x.a_2.a(activity, "", new InterstitialCallback(activity));
        assertNull(activity.interstitialAd);
        activity.settingsPanel.fontButton.performClick();
        assertPickerShows(activity, true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkingAFontAndSelectRestylesThePreviewAndAddSavesIt() {
        int id = createWidget();
        MainWidgetConfigureActivity activity = configure(id).get();
        activity.showAds = false;
        activity.settingsPanel.fontButton.performClick();
        View select = activity.findViewById(R.id.btn_font_selected);
        // Select stays disabled until a font is ticked.
        assertFalse(select.isEnabled());
        // no store on this device: the failure text stays and only the free font shows
        assertEquals(View.VISIBLE, activity.findViewById(R.id.status_billing_failed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.font_2).getVisibility());

        // Ticking the free font enables Select. Select then writes the font name to the font
        // button, closes the picker and restyles the preview clock.
        activity.findViewById(R.id.font_1).findViewById(R.id.btn_img_check_font).performClick();
        assertTrue(select.isEnabled());
        select.performClick();
        assertEquals("Northwind", activity.settingsPanel.fontButton.getText().toString());
        assertPickerShows(activity, false);
        assertEquals(View.VISIBLE, activity.settingsLayout.getVisibility());
        assertFalse(activity.fontPickerOpen);
        TextClock preview = activity.settingsPanel.inflatedLayout.findViewById(R.id.main_clock);
        assertSame(preview, activity.settingsPanel.mainClock);
        // The free font's layout gives the sans-serif-condensed clock.
        assertEquals(Typeface.create("sans-serif-condensed", Typeface.NORMAL), preview.getTypeface());

        activity.findViewById(R.id.add_button).performClick();
        String saved = app().getSharedPreferences("com.adrapps.adrappsclockwidget.MainWidget", Context.MODE_PRIVATE)
                .getString("appwidget_" + id, "");
        // Row 1 gets the font name, and rows 15 and 16 get its product id adr0123 and the layout
        // id of tc_1; row 0 stays STRAIGHT.
        assertTrue(saved, saved.startsWith("[[STRAIGHT], [Northwind], ") && saved.contains("[adr0123], [" + R.layout.tc_1 + "]"));
        assertEquals(String.valueOf(R.layout.tc_1), WidgetSettings.settingsTable[16][0]);
    }
}

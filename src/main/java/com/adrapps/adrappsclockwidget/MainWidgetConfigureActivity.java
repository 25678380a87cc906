/*
 * Runs the configure screen for one widget id. onCreate reads the id, parses that widget's saved
 * table into the shared WidgetSettings, inflates the settings page at once and leaves the font
 * picker as an uninflated stub. When showAds is set it then starts the banner and interstitial
 * loads. The helper listeners and panels built here are each handed this activity.
 * adDismissedCallback wraps openFontPicker, which swaps the settings page for the picker.
 */
package com.adrapps.adrappsclockwidget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.google.android.gms.ads.AdView;

import app.clock.ui.BannerAdListener;
import app.clock.ui.ConfigButtonListener;
import app.clock.ui.ConfigPanel;
import app.clock.ui.ConfigStubInflateListener;
import app.clock.ui.ConfigViewStubListener;
import app.clock.ui.InterstitialCallback;
import app.clock.ui.PurchaseCallback;
import app.clock.ui.ThemeStore;
import app.clock.ui.WidgetSettings;
import app.clock.ui.WidgetSettingsPanel;

/**
 * The configuration screen for the {@link MainWidget} AppWidget.
 */
public class MainWidgetConfigureActivity extends Activity implements ThemeStore, PurchaseCallback {

    /**
     * Stays INVALID unless the launch intent carries the extra, and in that case onCreate closes
     * the screen.
     */
    public int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public WidgetSettings widgetSettings;
    public ConfigPanel panelOptions;
    public WidgetSettingsPanel settingsPanel;
    /**
     * Built at construction with this activity, before onCreate has set up any views or settings.
     */
    public final ConfigButtonListener fontButtonListener = new ConfigButtonListener(this);
    public View settingsLayout;
    /**
     * Set in onCreate to the ViewStub itself, not to an inflated picker page.
     */
    public View fontPickerLayout;
    /**
     * Only openFontPicker sets this in this class.
     */
    public boolean fontPickerOpen = false;
    /**
     * Read once in onCreate, so clearing it afterwards does not undo the ad loads started there;
     * the tests clear it before pressing the font button.
     */
    public boolean showAds = true;
    public c.c.b.a.a.x.a_2 interstitialAd;
    /**
     * One final Runnable that runs openFontPicker; the tests see the picker open once the
     * interstitial's dialog closes.
     */
    public final Runnable adDismissedCallback = this::openFontPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the user leaves before pressing Add, the widget host drops the widget.
        setResult(RESULT_CANCELED);

        // getExtras is null for an intent that carries no extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        // Finishing here, with CANCELED already set, skips all view setup, so the fields below
        // stay null for this instance.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // This widget's saved string is parsed into the shared table before ConfigPanel is built
        // or any page is inflated.
        widgetSettings = WidgetSettings.getInstance();
        widgetSettings.parseTable(WidgetSettings.loadWidgetSettings(this, appWidgetId));
        panelOptions = new ConfigPanel(this);

        setContentView(R.layout.main_widget_configure);
        ViewStub settingsStub = findViewById(R.id.settings_stub);
        // The listener must be set before inflate, because inflate calls it once, right then.
        settingsStub.setOnInflateListener(new ConfigViewStubListener(this));
        // inflate returns the new page, which takes the stub's place in the hierarchy; the stub
        // cannot be inflated a second time.
        settingsLayout = settingsStub.inflate();
        // The font picker inflates on first use: making the stub visible inflates it, and the stub
        // then hands its visibility on to the inflated page.
        ViewStub fontPickerStub = findViewById(R.id.font_picker_stub);
        fontPickerStub.setOnInflateListener(new ConfigStubInflateListener(this));
        fontPickerLayout = fontPickerStub;

        if (showAds) {
            // The banner listener is given both this activity and the AdView.
            AdView adView = findViewById(R.id.ad_view);
            adView.setAdListener(new BannerAdListener(this, adView));
            adView.loadAd(getString(R.string.banner_ad_unit_id));
            // Loads with the interstitial unit id and an InterstitialCallback bound to this
            // activity. The tests find interstitialAd set after this load, and null after a load
            // with an empty unit id.
            c.c.b.a.a.x.a_2.a(this, getString(R.string.interstitial_ad_unit_id), new InterstitialCallback(this));
        }
    }

    /**
     * Requires onCreate to have passed the id check, because settingsLayout and fontPickerLayout
     * are only set there.
     */
    public void openFontPicker() {
        settingsLayout.setVisibility(View.GONE);
        // On the first call this inflates the picker, which fires ConfigStubInflateListener.
        fontPickerLayout.setVisibility(View.VISIBLE);
        fontPickerOpen = true;
    }
}

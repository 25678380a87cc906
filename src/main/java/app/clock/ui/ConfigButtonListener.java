/*
 * Opens the font picker from the settings page. Without ads it calls openFontPicker directly. With
 * ads it hides the settings, marks the picker open and shows the interstitial if one is loaded, or
 * else shows the picker layout at once.
 */
package app.clock.ui;

import android.view.View;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;

public final class ConfigButtonListener implements View.OnClickListener {
    public final MainWidgetConfigureActivity activity;

    public ConfigButtonListener(MainWidgetConfigureActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!activity.showAds) {
            activity.openFontPicker();
        } else {
            activity.settingsLayout.setVisibility(View.GONE);
            activity.fontPickerOpen = true;
            // Attempt to show interstitial when user clicks a button.
            c.c.b.a.a.x.a_2 interstitialAd = activity.interstitialAd;
            // When the ad is shown, this method does not make fontPickerLayout visible.
            if (interstitialAd != null) {
                interstitialAd.d(activity);
            } else {
                activity.fontPickerLayout.setVisibility(View.VISIBLE);
                System.out.println("AAAAA The interstitial ad wasn't ready yet");
            }
        }
    }
}

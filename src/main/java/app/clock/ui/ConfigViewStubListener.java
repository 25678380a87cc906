/*
 * When the view stub inflates, builds the WidgetSettingsPanel, stores it on the configure activity
 * and attaches the activity's fontButtonListener to the panel's font button. The panel must be
 * created and stored first, because fontButton is read from it.
 */
package app.clock.ui;

import android.view.View;
import android.view.ViewStub;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;

public final class ConfigViewStubListener implements ViewStub.OnInflateListener {
    public final MainWidgetConfigureActivity activity;

    public ConfigViewStubListener(MainWidgetConfigureActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated){
        activity.settingsPanel = new WidgetSettingsPanel(activity, activity.panelOptions, activity.widgetSettings, activity);

        activity.settingsPanel.fontButton.setOnClickListener(activity.fontButtonListener);
    }
}

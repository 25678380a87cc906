package app.clock.ui;

import android.view.LayoutInflater;
import android.view.View;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;
import com.adrapps.adrappsclockwidget.R;

public final class ClockRefreshListener implements View.OnClickListener {
    public final PurchaseController host;

    public ClockRefreshListener (PurchaseController host) {
        this.host = host;
    }

    @Override
    public final void onClick (View v) {
        // Applies the chosen font to the preview and goes back from the picker to the settings
        // page.
        // Assumes the callback is the configure activity; any other type throws
        // ClassCastException.
        MainWidgetConfigureActivity activity = (MainWidgetConfigureActivity) host.callback;
        activity.settingsPanel.fontButton.setText(host.selectedFontName);
        WidgetSettingsPanel panel = activity.settingsPanel;
        // Replace the preview clock with the layout of the chosen font
        panel.widgetContainer.removeAllViews();
        panel.inflatedLayout = null;
        // The layout is inflated against the container without attaching, then added explicitly
        // below.
        panel.inflatedLayout = LayoutInflater.from(panel.activity).inflate(host.selectedLayoutId, panel.widgetContainer, false);
        panel.widgetContainer.addView(panel.inflatedLayout);
        // Must run after addView, or the lookup would not find the clock in the new layout.
        panel.mainClock = panel.activity.findViewById(R.id.main_clock);
        panel.updateClockVisibility();
        panel.refreshPreview();
        activity.settingsLayout.setVisibility(View.VISIBLE);
        activity.fontPickerLayout.setVisibility(View.GONE);
        activity.fontPickerOpen = false;
    }
}

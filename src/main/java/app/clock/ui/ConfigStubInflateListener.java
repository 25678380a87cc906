/*
 * Creates a PurchaseController from the configure activity and its widgetSettings once the view
 * stub inflates; this listener keeps no reference to the new instance.
 */
package app.clock.ui;

import android.view.View;
import android.view.ViewStub;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;

public final class ConfigStubInflateListener implements ViewStub.OnInflateListener {
    public final MainWidgetConfigureActivity activity;

    public ConfigStubInflateListener(MainWidgetConfigureActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        // The purchase controller is created once the stub is inflated
        new PurchaseController(activity, activity.widgetSettings, activity);

    }
}

/*
 * Listener tied to one AdView: its e() override makes that banner visible, so the view can stay
 * hidden until this callback runs.
 */
package app.clock.ui;

import android.view.View;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;
import com.google.android.gms.ads.AdView;

public class BannerAdListener extends c.c.b.a.a.c_2 {

    public final AdView adView;

    @Override
    public void e() {

        adView.setVisibility(View.VISIBLE);
    }

    public BannerAdListener(MainWidgetConfigureActivity activity, AdView adView) {
        this.adView = adView;
    }
}

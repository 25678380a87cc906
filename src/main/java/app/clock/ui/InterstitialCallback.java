package app.clock.ui;

import com.adrapps.adrappsclockwidget.MainWidgetConfigureActivity;

public class InterstitialCallback extends c.c.b.a.a.x.b_2 {

    public final MainWidgetConfigureActivity activity;

    @Override
    public void a(c.c.b.a.a.k loadAdError) {
        // Handle the error
        activity.interstitialAd = null;
        System.out.println("AAAAA Inters Load Failed : " + loadAdError);
    }

    @Override
    public void b (Object _interstitialAd) {
        c.c.b.a.a.x.a_2 loadedAd = (c.c.b.a.a.x.a_2)_interstitialAd;
        activity.interstitialAd = loadedAd;

        loadedAd.b(activity.adViewContainer);
        System.out.println("AAAAA Inters Loaded");
    }

    public InterstitialCallback(MainWidgetConfigureActivity act) {
        super();
        activity = act;
    }
}

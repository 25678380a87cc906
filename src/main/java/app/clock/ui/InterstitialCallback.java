/*
 * Receives the outcome of an interstitial ad load and stores it on MainWidgetConfigureActivity. A
 * failure clears activity.interstitialAd. A success stores the loaded ad there and gives it the
 * activity's adDismissedCallback.
 */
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
    public void b (Object interstitialAd) {
        // The loaded ad arrives as Object and is cast here, so any other type throws
        // ClassCastException.
        c.c.b.a.a.x.a_2 loadedAd = (c.c.b.a.a.x.a_2) interstitialAd;
        activity.interstitialAd = loadedAd;

        loadedAd.b(activity.adDismissedCallback);
        System.out.println("AAAAA Inters Loaded");
    }

    public InterstitialCallback(MainWidgetConfigureActivity activity) {
        this.activity = activity;
    }
}

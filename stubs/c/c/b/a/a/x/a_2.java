// Stand-in for the Mobile Ads SDK's interstitial ad (shrunk name). No ad network here.
package c.c.b.a.a.x;

import android.app.Activity;

public class a_2 {
    Runnable onDismissed;

    /** The full-screen content callback: told when the shown ad is dismissed. */
    public void b(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Shows the ad. */
    public void d(Activity activity) {
    }
}

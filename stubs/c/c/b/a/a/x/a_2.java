// Stand-in for the Mobile Ads SDK's interstitial ad (shrunk name). No ad network here: the ad is a plain
// full-screen placeholder dialog, loaded at once on the main thread.
package c.c.b.a.a.x;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class a_2 {
    Runnable onDismissed;

    /** Loads an interstitial for the ad unit; an empty ad unit id is a load error. */
    public static void a(Context context, String adUnitId, b_2 callback) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            callback.a(new c.c.b.a.a.k("No ad unit id"));
        } else {
            callback.b(new a_2());
        }
    }

    /** The full-screen content callback: told when the shown ad is dismissed. */
    public void b(Runnable onDismissed) {
        this.onDismissed = onDismissed;
    }

    /** Shows the ad; closing it reports the dismissal. */
    public void d(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView ad = new TextView(activity);
        ad.setBackgroundColor(0xFFFFE082);
        ad.setTextColor(0xFF3E2723);
        ad.setGravity(Gravity.CENTER);
        ad.setText("Ad (tap to close)");
        ad.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(ad);
        dialog.setOnDismissListener(d -> {
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
        dialog.show();
    }
}

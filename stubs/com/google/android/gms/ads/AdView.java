// Stand-in for the Mobile Ads SDK's banner view. No ad network here: the "ad" is a plain solid placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private c.c.b.a.a.c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFE082);
        setTextColor(0xFF3E2723);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }

    public void setAdListener(c.c.b.a.a.c_2 listener) {
        this.listener = listener;
    }

    /** Loads the placeholder at once, on the calling (main) thread, and reports it loaded. */
    public void loadAd(String adUnitId) {
        if (listener != null) {
            listener.e();
        }
    }
}

// Stand-in for the Play Billing library's broadcast manager (shrunk name): the context and the PURCHASES_UPDATED receiver.
package c.b.a.a;

import android.content.Context;

public class n {
    public final Context a;
    public final m b;

    public n(Context context, f listener) {
        a = context;
        b = new m(this, listener);
    }
}

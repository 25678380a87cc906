// Stand-in for the Play Billing library's PURCHASES_UPDATED receiver (shrunk name).
package c.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class m extends BroadcastReceiver {
    public boolean b;
    public final n c_4;
    final f listener;

    m(n manager, f listener) {
        c_4 = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}

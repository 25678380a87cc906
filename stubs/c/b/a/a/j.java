// Stand-in for the Play Billing library's connection to the store's billing service (shrunk name).
package c.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class j implements ServiceConnection {
    final b_2 client;
    final c_2 listener;
    IBinder service;

    public j(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}

// Stand-in for the Play Billing library's connection to the store's billing service (shrunk name). Once bound,
// it asks the store which API versions it supports, sets the client's feature flags and reports the setup.
package c.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

public class j implements ServiceConnection {
    final b_2 client;
    final c_2 listener;
    volatile IInAppBillingService service;

    public j(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
        if (client.c(this::connect, 30000L, () -> listener.a(k.k), client.c_4) == null) {
            listener.a(k.j);
        }
    }

    private Void connect() {
        String packageName = client.e.getPackageName();
        int api = 0;
        for (int version = 15; version >= 3 && api == 0 && service != null; version--) {
            if (service.isBillingSupported(version, packageName, "inapp") == 0) {
                api = version;
            }
        }
        client.h = api > 0 && service.isBillingSupported(3, packageName, "subs") == 0;
        client.j = api >= 6;
        client.k = api >= 9;
        client.o = api >= 12;
        client.m = api >= 14;
        client.n = api >= 15;
        client.a = api > 0 ? 2 : 0;
        e result = api > 0 ? k.i : k.b;
        client.c_4.post(() -> listener.a(result));
        return null;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
        client.a = 0;
    }
}

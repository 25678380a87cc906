// Stand-in for the Play Billing library's bundle and log helper (shrunk name).
package c.c.b.a.e.e;

import android.os.Bundle;
import android.util.Log;

public final class a_2 {
    /** The bundle's RESPONSE_CODE; 6 (error) without a bundle. */
    public static int a(Bundle bundle, String tag) {
        if (bundle == null) {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code instanceof Integer ? (Integer) code : code == null ? 0 : 6;
    }

    /** The bundle's DEBUG_MESSAGE, "" when absent. */
    public static String d(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static void e(String tag, String message) {
        Log.i(tag, message);
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}

// Stands in for the permission library's helper holding the callback's default denied handling
// (obfuscated e.c.a.d_2), which no registry serves: it logs the denial in debug mode.
package e.c.a;

import android.util.Log;

import java.util.List;

public final class d_2 {
    public static void a(e_2 callback, List<String> denied, boolean never) {
        if (k.debug) {
            Log.d("Permissions", "denied " + denied + (never ? " for good" : ""));
        }
    }
}

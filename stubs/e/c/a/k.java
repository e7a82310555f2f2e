// Stands in for the permission library's request builder (obfuscated e.c.a.k), which no registry
// serves. It asks the Android host: MANAGE_EXTERNAL_STORAGE through
// Environment.isExternalStorageManager() (write access to external storage before Android 11),
// any other permission through checkSelfPermission. All granted: b(granted, true). Otherwise the
// missing ones are requested (the all-files-access settings screen for MANAGE_EXTERNAL_STORAGE)
// and reported at once: b(granted, false) when some were granted, then a(denied, false).
package e.c.a;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public final class k {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static boolean debug;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private k(Activity activity) {
        this.activity = activity;
    }

    /** Debug mode: denials that the callback leaves to its default are logged (d_2). */
    public static void i(boolean debug) {
        k.debug = debug;
    }

    public static k l(Activity activity) {
        return new k(activity);
    }

    public k g(String permission) {
        permissions.add(permission);
        return this;
    }

    public void h(e_2 callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        List<String> toRequest = new ArrayList<>();
        for (String permission : permissions) {
            boolean allFiles = permission.equals(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= 30;
            String asked = permission.equals(MANAGE_EXTERNAL_STORAGE) && !allFiles
                    ? "android.permission.WRITE_EXTERNAL_STORAGE" : permission;
            // The path form: Robolectric's Environment keeps no list of external dirs.
            if (allFiles ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : ContextCompat.checkSelfPermission(activity, asked) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
                continue;
            }
            denied.add(permission);
            if (allFiles) {
                activity.startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName())));
            } else {
                toRequest.add(asked);
            }
        }
        if (denied.isEmpty()) {
            callback.b(granted, true);
            return;
        }
        if (!toRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toRequest.toArray(new String[0]), 1025);
        }
        if (!granted.isEmpty()) {
            callback.b(granted, false);
        }
        callback.a(denied, false);
    }
}

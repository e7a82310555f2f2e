// Stands in for the permission library's XXPermissions, which no registry serves. It asks the Android host: MANAGE_EXTERNAL_STORAGE through
// Environment.isExternalStorageManager() (write access to external storage before Android 11),
// any other permission through checkSelfPermission. All granted: onGranted(granted, true). Otherwise the
// missing ones are requested (the all-files-access settings screen for MANAGE_EXTERNAL_STORAGE)
// and reported at once: onGranted(granted, false) when some were granted, then
// onDenied(denied, false).
package com.hjq.permissions;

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

public final class XXPermissions {
    private static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    static boolean checkMode;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Check mode: denials that the callback leaves to its default are logged. */
    public static void setCheckMode(boolean checkMode) {
        XXPermissions.checkMode = checkMode;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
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
            callback.onGranted(granted, true);
            return;
        }
        if (!toRequest.isEmpty()) {
            ActivityCompat.requestPermissions(activity, toRequest.toArray(new String[0]), 1025);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, false);
    }
}

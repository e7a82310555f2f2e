package com.zalneren.box.jtwo.util;

import android.app.Activity;
import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Asks for permissions through the permissions library and reports when all are granted.
 */
public class PermissionUtils {

    public interface Callback {
        void onGranted();
    }

    /**
     * context must be an Activity.
     */
    public static void request(Context context, Callback callback, String... permissions) {
        XXPermissions request = XXPermissions.with((Activity) context);
        for (String permission : permissions) {
            request.permission(permission);
        }
        request.request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted();
                }
            }
        });
    }
}

// Stands in for the permission library's OnPermissionCallback, which no registry serves:
// onGranted reports the granted permissions (all = every asked one), onDenied the denied ones
// (never = denied for good); onDenied is optional, and by default logged in check mode.
package com.hjq.permissions;

import android.util.Log;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
        if (XXPermissions.checkMode) {
            Log.d("Permissions", "denied " + permissions + (never ? " for good" : ""));
        }
    }
}

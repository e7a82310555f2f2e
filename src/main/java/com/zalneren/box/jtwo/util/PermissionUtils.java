package com.zalneren.box.jtwo.util;

import android.app.Activity;
import android.content.Context;

import e.c.a.e_2;
import e.c.a.k;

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
        k request = k.l((Activity) context);
        for (String permission : permissions) {
            request.g(permission);
        }
        request.h(new e_2() {
            @Override
            public void b(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted();
                }
            }
        });
    }
}

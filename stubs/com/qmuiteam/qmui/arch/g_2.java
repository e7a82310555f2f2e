// Stands in for QMUI arch's swipe-back activity manager (obfuscated as com.qmuiteam.qmui.arch.g_2):
// d(app) is its init, which keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class g_2 {
    private static Application application;

    public static void d(Application app) {
        application = app;
    }
}

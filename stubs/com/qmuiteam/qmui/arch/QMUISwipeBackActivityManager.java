// Stands in for QMUI arch's QMUISwipeBackActivityManager, which no registry serves: init(app)
// keeps the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public class QMUISwipeBackActivityManager {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }
}

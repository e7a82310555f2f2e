package com.zalneren.box.jtwo.ad;

import android.app.Activity;

/**
 * Holds the activity that shows the banner and whether the banner may refresh itself.
 */
public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    private Activity activity;
    private boolean enabled = true;

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
        this.activity = activity;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

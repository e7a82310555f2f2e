/*
 * Wraps TTAdSdk. init builds the SDK config from AdConfig's app id and the app's name, and
 * isInitialized and getAdManager expose the result to the ad loaders. Separately, it stores a
 * personal-recommendation flag in a private SharedPreferences file.
 */
package com.zalneren.box.jtwo.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zalneren.box.jtwo.App;

import pac.jrtpdg.hhekh.R;

/**
 * Starts the ad SDK once, and keeps the user's personal-recommendation choice.
 */
public class AdSdkManager {
    private static final String PREFS = "ad_sdk";
    private static final String KEY_PERSONAL = "personal_recommend";

    /**
     * The callback receives the result of initialisation. Until it succeeds, isInitialized returns
     * false and the ad loaders hide their slots.
     */
    public static void init(TTAdSdk.Callback callback) {
        App app = App.getInstance();
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAppId())
                .appName(app.getString(R.string.app_name))
                .build();
        TTAdSdk.init(app, config, callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isInitSuccess();
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isPersonalRecommendOn() {
        // Defaults to true, so the setting counts as on until the user turns it off.
        return prefs().getBoolean(KEY_PERSONAL, true);
    }

    public static void setPersonalRecommendOn(boolean on) {
        // apply writes to disk in the background. The new value is visible to
        // isPersonalRecommendOn straight away.
        prefs().edit().putBoolean(KEY_PERSONAL, on).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

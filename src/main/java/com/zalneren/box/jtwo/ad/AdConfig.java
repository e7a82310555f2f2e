package com.zalneren.box.jtwo.ad;

/**
 * Ad and analytics settings. The ids are this app's slots on the ad service; LauncherActivity
 * overwrites the switches from the config server's reply.
 */
public class AdConfig {
    /** Umeng app key, used for pre-init and init. */
    public static String appKey = "5f0c000000000000000000a1";
    public static String umengKey = appKey;
    /** Switches every ad off, whatever the server says. */
    public static boolean disabled = false;
    /** 2 attaches the banner manager to the main screen. */
    public static int adType = 1;
    public static boolean closeAd = false;
    public static int adMode = 0;
    public static boolean splashEnabled = true;

    private static final String APP_ID = "5000001";
    private static final String SPLASH_CODE_ID = "887000001";
    static final String BANNER_CODE_ID = "946000001";
    static final String INTERSTITIAL_CODE_ID = "946000002";
    static final String FEED_CODE_ID = "946000003";

    private static String appName;
    private static String huawei;
    private static String vivo;
    private static String xiaomi;
    private static String oppo;
    private static String three;

    public static String getAppId() {
        return APP_ID;
    }

    public static String getSplashCodeId() {
        return SPLASH_CODE_ID;
    }

    public static boolean isAdAllowed() {
        return !disabled && !closeAd;
    }

    public static void setAppName(String value) {
        appName = value;
    }

    public static void setHuawei(String value) {
        huawei = value;
    }

    public static void setVivo(String value) {
        vivo = value;
    }

    public static void setXiaomi(String value) {
        xiaomi = value;
    }

    public static void setOppo(String value) {
        oppo = value;
    }

    public static void setThree(String value) {
        three = value;
    }
}

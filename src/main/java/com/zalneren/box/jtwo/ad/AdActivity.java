package com.zalneren.box.jtwo.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zalneren.box.jtwo.base.BaseActivity;

import java.util.List;

/**
 * An activity with a banner. The statics time the interstitials and are reset by LauncherActivity
 * on every cold start.
 */
public class AdActivity extends BaseActivity {
    public static long lastShowTime = 0;
    public static long lastCloseTime = 0;
    public static boolean firstLaunch = true;
    /** No interstitial within this many milliseconds after the last one closed. */
    public static int adDelayMillis = 0;

    /**
     * Loads a banner into the container; without ads, or when none comes, both views are hidden.
     */
    public void showBannerAd(ViewGroup container, View second) {
        loadExpressAd(this, AdConfig.BANNER_CODE_ID, container, second);
    }

    static void loadExpressAd(Context context, String codeId, ViewGroup container, View second) {
        if (!AdConfig.isAdAllowed() || !AdSdkManager.isInitialized()) {
            hide(container, second);
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        AdSdkManager.getAdManager().createAdNative(context).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                hide(container, second);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    hide(container, second);
                }
            }
        });
    }

    private static void hide(ViewGroup container, View second) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        if (second != null) {
            second.setVisibility(View.GONE);
        }
    }

    /** True when an interstitial may show now: ads on and the delay since the last one passed. */
    static boolean interstitialDue() {
        return AdConfig.isAdAllowed() && AdSdkManager.isInitialized()
                && System.currentTimeMillis() - lastCloseTime >= adDelayMillis;
    }
}

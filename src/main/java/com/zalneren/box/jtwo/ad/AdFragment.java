package com.zalneren.box.jtwo.ad;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.zalneren.box.jtwo.base.BaseFragment;
import com.zalneren.box.jtwo.util.PermissionUtils;

/**
 * A fragment whose actions wait for an interstitial: showInterstitialAd always ends in
 * onFragmentReady, after the ad, at once when no ad may show, or when none comes.
 */
public class AdFragment extends BaseFragment {

    public void showInterstitialAd() {
        if (!AdActivity.interstitialDue()) {
            onFragmentReady();
            return;
        }
        AdActivity.lastShowTime = System.currentTimeMillis();
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.INTERSTITIAL_CODE_ID).build();
        AdSdkManager.getAdManager().createAdNative(mActivity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                adClosed();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                adClosed();
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private void adClosed() {
        AdActivity.lastCloseTime = System.currentTimeMillis();
        AdActivity.firstLaunch = false;
        if (isAdded()) {
            onFragmentReady();
        }
    }

    /** Runs once the interstitial flow has ended. */
    protected void onFragmentReady() {
    }

    public void showFeedAd(ViewGroup container) {
        AdActivity.loadExpressAd(mContext, AdConfig.FEED_CODE_ID, container, null);
    }

    /** Asks for storage access, then runs dispatchPendingAction. */
    protected void checkPermissionAndDispatch() {
        PermissionUtils.request(mActivity, this::dispatchPendingAction, "android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    protected void dispatchPendingAction() {
    }
}

/*
 * Runs the launch screen. It fetches ad settings from a remote config endpoint, starts the ad SDK,
 * and then either shows a splash ad or opens MainActivity. initData chooses between
 * requestAdConfig, keyed by AdConfig's app id, and requestFallbackConfig, keyed by a fixed string.
 * Both parse the reply into static fields on AdConfig and AdActivity, retry failed requests while
 * retryCount allows, and end in showMain. showMain waits 500 ms and then calls initAdSdk, and
 * every SDK and splash outcome that moves on does so through goToMainActivity. The settings travel
 * through those static fields, not through intent extras.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.zalneren.box.jtwo.MainActivity;
import com.zalneren.box.jtwo.ad.AdActivity;
import com.zalneren.box.jtwo.ad.AdConfig;
import com.zalneren.box.jtwo.ad.AdSdkManager;
import com.zalneren.box.jtwo.ad.ScreenUtils;
import com.zalneren.box.jtwo.base.BaseActivity;
import com.zalneren.box.jtwo.entity.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.DefaultObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

import java.util.Map;

import pac.jrtpdg.hhekh.R;

public class LauncherActivity extends BaseActivity {
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Both request paths share this counter. Because it starts at 1, a run of failures goes 1 to 2
     * (retry), 2 to 3 (retry), then 3 > 2 (give up). That is three requests in all before showMain
     * runs anyway.
     */
    private int retryCount = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initData() {
        // The brought-to-front flag means this launch only raised an existing task. Finishing here
        // keeps the screens already open and skips the whole config and splash flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Static fields live as long as the process, so these timing values are reset here.
        // Without the reset, a relaunch in the same process would inherit the previous run's show
        // and close times.
        AdActivity.lastShowTime = 0;
        AdActivity.lastCloseTime = 0;
        AdActivity.firstLaunch = true;

        // If the app id is "1" or no splash code id is set, the config is fetched with the fixed
        // key instead of the app id.
        if ("1".equals(AdConfig.getAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            requestFallbackConfig();
            return;
        }

        Log.i("广告TAG", "开始InitAdConfig");
        requestAdConfig();
    }

    /**
     * MainActivity is started first. The container is then emptied so no ad view stays attached,
     * and the launcher finishes, removing it from the back stack.
     */
    private void goToMainActivity() {
        Log.d("广告TAG", "goToMainActivity-:");
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // A 0,0 transition removes the exit animation, so the hand-off to MainActivity shows no
        // slide or fade.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature only works before any content is added. That is why both window
        // changes come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    private void requestAdConfig() {
        MobclickAgent.onEvent(this, "hou_tai", "Appid" + AdConfig.getAppId());
        // The request is a form POST with the single field key set to the app id.
        RxHttpFormParam postRequest = RxHttp.postForm("api/queryConfigByKey");
        postRequest.add("key", AdConfig.getAppId());
        // RxLife.toMain delivers results on the main thread and ties the subscription to this
        // activity's lifecycle. That lets the callbacks touch views and static state directly.
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                Log.i("广告TAG", "http--" + adConfigModel.toString());
                // The detailed settings are read only when the code is 200 and obj is a non-null
                // map. In the other two branches closeAd is overwritten, so a closeAd of 0 there
                // can clear an earlier true. Here it can only be set to true.
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> configMap = adConfigModel.getObj();
                    if (configMap != null) {
                        final String status = configMap.get("status");
                        final String packageName = configMap.get(getString(R.string.channel));
                        // Ads are closed when the status value is "0" and the value stored under
                        // the channel string is "5.3", compared case-insensitively. For example,
                        // status "0" with "5.3" closes them, while status "1" with "5.3" does not.
                        if ("0".equals(status)) {
                            if ("5.3".equalsIgnoreCase(packageName)) {
                                AdConfig.closeAd = true;
                            }
                        }
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        }
                        // adMode starts from the vacation value. An "adMode" string of "1" to "5"
                        // replaces it, and a missing or other value keeps vacation's number.
                        AdConfig.adMode = adConfigModel.getVacation();
                        final String adMode = configMap.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        final String adDelay = configMap.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                // adDelay is in minutes, so "3" becomes 3*60*1000 = 180000 ms. A
                                // non-numeric value leaves adDelayMillis unchanged. The int
                                // product overflows for values above 35791.
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        final String isHide = configMap.get("zol");
                        // && binds tighter than ||, so splash is enabled when (zol is empty and
                        // adMode is not 3) or when isAdAllowed is false. For example, zol "x",
                        // adMode 1 and isAdAllowed true give false. With zol empty and adMode 3,
                        // the result comes down to isAdAllowed alone.
                        if (TextUtils.isEmpty(isHide) && AdConfig.adMode != 3 || !AdConfig.isAdAllowed()) {
                            AdConfig.splashEnabled = true;
                        } else {
                            AdConfig.splashEnabled = false;
                        }
                    } else {
                        AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                }
                // Any reply that arrives, whatever its code, continues to showMain. Only transport
                // errors reach onError.
                showMain();
            }

            @Override
            public void onError(Throwable e) {
                // Once the attempts are used up, the flow still moves on with whatever AdConfig
                // already holds.
                if (retryCount > 2) {
                    showMain();
                    return;
                }
                retryCount++;
                requestAdConfig();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initUmeng() {
        // Umeng is started with the channel string and the phone device type. Auto page collection
        // and the start_app event follow once it is configured.
        UMConfigure.init(this, AdConfig.umengKey, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        MobclickAgent.onEvent(LauncherActivity.this, "start_app");
    }

    private void initAdSdk() {
        // Analytics and the ad SDK start only while ads are open. Otherwise navigation happens
        // right away with no SDK involved.
        if (!AdConfig.closeAd) {
            initUmeng();

            Log.i("广告TAG", "开始初始化");
            AdSdkManager.init(new TTAdSdk.Callback() {
                @Override
                public void fail(int i, String s) {
                    // Marking ads closed here stops later screens that read closeAd from trying to
                    // show ads in this process. Navigation is posted to the UI thread because it
                    // starts an activity and touches views.
                    Log.i("广告TAG", "初始化失败");
                    AdConfig.closeAd = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            goToMainActivity();
                        }
                    });
                }

                @Override
                public void success() {
                    Log.i("广告TAG", "初始化成功");
                    // With splash disabled, the SDK stays initialised but no splash is requested,
                    // and the app goes straight to MainActivity.
                    if (AdConfig.splashEnabled) {
                        loadSplashAd2();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                }
            });
        } else {
            goToMainActivity();
        }
    }

    private void loadSplashAd2() {
        // If the SDK reports it is not initialised, this returns without loading anything and
        // without navigating.
        if (!AdSdkManager.isInitialized()) {
            return;
        }
        Log.i("广告TAG", "开始加载广告" + AdConfig.getSplashCodeId());

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // Image size is given in screen pixels and express size in dp, both taken from the same
        // screen, because AdSlot takes express dimensions in dp.
        final int imageWidth = ScreenUtils.getScreenWidth(this);
        final int imageHeight = ScreenUtils.getScreenHeight(this);
        final float expressWidth = ScreenUtils.getScreenWidthDp(this);
        final float expressHeight = ScreenUtils.pxToDp(this, imageHeight);

        Log.d("广告TAG", "loadSplashAd--" + expressWidth + "--" + expressHeight + "--" + imageWidth + "--" + imageHeight);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(imageWidth, imageHeight)
                .setAdLoadType(TTAdLoadType.LOAD).build();

        // The analytics event records the slot id and both requested sizes, so load failures can
        // be matched to the sizes that were asked for.
        MobclickAgent.onEvent(LauncherActivity.this, "start_load_splash",
                "广告位" + ":" + AdConfig.getSplashCodeId() + "_" + "模块渲染尺寸：" + expressWidth + "*" + expressHeight + "-" + "Image尺寸" + imageWidth + "*" + imageHeight);

        // The final 5000 is the load timeout in milliseconds. A timeout is expected to come back
        // through onSplashLoadFail, which navigates on.
        AdSdkManager.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                // Load success only records an event. The ad is shown later, in
                // onSplashRenderSuccess, once rendering is done.
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_success", "交互类型：" + csjSplashAd.getInteractionType());
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                MobclickAgent.onEvent(LauncherActivity.this, "splash_load_fail", AdConfig.getSplashCodeId() + "-" + csjAdError.getMsg());
                Log.d("广告TAG", "onSplashLoadFail--" + csjAdError.getCode() + "--" + csjAdError.getMsg());
                // Each failure callback navigates on, so the launcher never waits on an ad that
                // failed to arrive.
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // A null ad returns without navigating.
                if (splashAd == null) {
                    return;
                }
                // The container is made visible before the view is attached so the rendered ad can
                // appear. From then on the close callback is the only exit.
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_success");
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_click");
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        MobclickAgent.onEvent(LauncherActivity.this, "render_close", "关闭类型:" + closeType);
                        // Closing the ad by skip or by timeout reports closeType and then leaves
                        // for MainActivity.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError csjAdError) {
                // A render failure is handled like a load failure: the error is logged and the app
                // moves on to MainActivity.
                MobclickAgent.onEvent(LauncherActivity.this, "render_fail", csjAdError.getCode() + ":" + csjAdError.getMsg());
                Log.d("广告TAG", "csjAdError-:" + csjAdError.getCode() + "---" + csjAdError.getMsg());
                goToMainActivity();
            }
        }, 5000);

    }

    /**
     * Parses the same response shape as requestAdConfig, with three differences. It also stores
     * appName and the huawei, vivo, xiaomi, oppo and three values in AdConfig. It skips the
     * status-and-channel close rule. It sends no analytics event before the request.
     */
    private void requestFallbackConfig() {
        RxHttpFormParam postRequest = RxHttp.postForm("api/queryConfigByKey");
        // 使用当前应用的包名作为 key
        postRequest.add("key", "pac.jrtpdg.hhekh");
        postRequest.asClass(AdConfigModel.class).to(RxLife.toMain(this)).subscribe(new DefaultObserver<AdConfigModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onNext(AdConfigModel adConfigModel) {
                if (adConfigModel.getCode() == 200) {
                    Map<String, String> configMap = adConfigModel.getObj();
                    if (configMap != null) {
                        // Missing keys pass null straight to these setters.
                        AdConfig.setAppName(configMap.get("appName"));
                        AdConfig.setHuawei(configMap.get("huawei"));
                        AdConfig.setVivo(configMap.get("vivo"));
                        AdConfig.setXiaomi(configMap.get("xiaomi"));
                        AdConfig.setOppo(configMap.get("oppo"));
                        AdConfig.setThree(configMap.get("three"));
                        if (adConfigModel.getCloseAd() == 1) {
                            AdConfig.closeAd = true;
                        }
                        AdConfig.adMode = adConfigModel.getVacation();
                        final String adMode = configMap.get("adMode");
                        if ("1".equals(adMode)) {
                            AdConfig.adMode = 1;
                        } else if ("2".equals(adMode)) {
                            AdConfig.adMode = 2;
                        } else if ("3".equals(adMode)) {
                            AdConfig.adMode = 3;
                        } else if ("4".equals(adMode)) {
                            AdConfig.adMode = 4;
                        } else if ("5".equals(adMode)) {
                            AdConfig.adMode = 5;
                        }
                        final String adDelay = configMap.get("adDelay");
                        if (!TextUtils.isEmpty(adDelay)) {
                            try {
                                AdActivity.adDelayMillis = Integer.parseInt(adDelay) * 60 * 1000;
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        final String isHide = configMap.get("zol");
                        if (TextUtils.isEmpty(isHide) && AdConfig.adMode != 3 || !AdConfig.isAdAllowed()) {
                            AdConfig.splashEnabled = true;
                        } else {
                            AdConfig.splashEnabled = false;
                        }
                    } else {
                        AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                    }
                } else {
                    AdConfig.closeAd = adConfigModel.getCloseAd() == 1;
                }
                showMain();
            }

            @Override
            public void onError(Throwable e) {
                // This shares retryCount with requestAdConfig, so both paths get the same three
                // attempts.
                if (retryCount > 2) {
                    showMain();
                    return;
                }
                retryCount++;
                requestFallbackConfig();
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * An empty splash code id forces closeAd before initAdSdk runs, so that case goes straight to
     * MainActivity. The 500 ms delay is posted on the calling thread's looper, which is the main
     * thread here.
     */
    private void showMain() {
        Log.i("广告TAG", "showMain--" + AdConfig.closeAd);
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.closeAd = true;
        }
        new Handler().postDelayed(() -> initAdSdk(), 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}

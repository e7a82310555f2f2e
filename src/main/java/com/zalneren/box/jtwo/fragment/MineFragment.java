/*
 * Settings-style page. initView sets the title, picks the notice icon from AdSdkManager's
 * personal-recommendation flag, and shows or hides the provider text based on a string resource,
 * then shows a feed ad. viewClick handles five ids. Advice opens AdviceActivity; the privacy and
 * user entries open PrivacyActivity with 0 and 1. The notice icon flips the flag, and the provider
 * text opens ProviderActivity.
 */
package com.zalneren.box.jtwo.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.activity.AdviceActivity;
import com.zalneren.box.jtwo.activity.PrivacyActivity;
import com.zalneren.box.jtwo.activity.ProviderActivity;
import com.zalneren.box.jtwo.ad.AdFragment;
import com.zalneren.box.jtwo.ad.AdSdkManager;

import pac.jrtpdg.hhekh.R;

public class MineFragment extends AdFragment {
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.tv_provider)
    TextView tvProvider;
    /**
     * Empty until initView reads the resource. The provider branch in viewClick tests this value.
     */
    private String providerNo = "";

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        this.topBar.setTitle("我的").setTextColor(Color.BLACK);
        // The icon reflects the stored flag each time the view is built, not a value kept in this
        // fragment.
        if (AdSdkManager.isPersonalRecommendOn()) {
            this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // Read through the App instance, so the text comes from application resources.
        this.providerNo = App.getInstance().getString(R.string.provider);
        // An empty value hides the text. A GONE view cannot be tapped, so the provider branch is
        // normally reached only with a non-empty value.
        if (TextUtils.isEmpty(this.providerNo)) {
            this.tvProvider.setVisibility(View.GONE);
        } else {
            this.tvProvider.setVisibility(View.VISIBLE);
            this.tvProvider.setText(this.providerNo);
        }
        showFeedAd(flFeed);
    }

    @OnClick({R.id.qib_advice, R.id.qib_private, R.id.qib_user, R.id.qib_user_notice, R.id.tv_provider})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.qib_advice:
                startActivity(new Intent(this.mActivity, AdviceActivity.class));
                return;
            case R.id.qib_private:
                PrivacyActivity.start(this.mActivity, 0);
                return;
            case R.id.qib_user:
                PrivacyActivity.start(this.mActivity, 1);
                return;
            case R.id.qib_user_notice: {
                Context context;
                String msg;
                // Reads the flag, writes its opposite, and sets the matching icon, so icon and
                // flag stay paired. For example, with the flag on, a tap shows the close icon,
                // stores false and toasts 个性化推荐已关闭.
                if (AdSdkManager.isPersonalRecommendOn()) {
                    this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalRecommendOn(false);
                    context = this.mActivity;
                    msg = "个性化推荐已关闭";
                } else {
                    this.qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkManager.setPersonalRecommendOn(true);
                    context = this.mContext;
                    msg = "个性化推荐已开启";
                }
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                return;
            }
            case R.id.tv_provider:
                // Guards the empty case with a tip instead of opening ProviderActivity with no
                // number.
                if (TextUtils.isEmpty(this.providerNo)) {
                    showTip("备案号为空");
                    return;
                } else {
                    ProviderActivity.start(this.mContext, this.providerNo);
                    return;
                }
            default:
                return;
        }
    }
}

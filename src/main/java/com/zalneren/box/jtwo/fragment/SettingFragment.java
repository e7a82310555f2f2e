/*
 * Shows the settings screen: a title bar, a personalised-recommendation toggle icon, and entries
 * for feedback, privacy and policy. initView sets the toggle's icon from AdSdkManager's stored
 * flag and shows the toggle for only one build channel. viewClick, which
 * SettingFragment_ViewBinding wires to four view ids, either flips that flag or starts the
 * matching activity.
 */
package com.zalneren.box.jtwo.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.activity.FeedbackActivity;
import com.zalneren.box.jtwo.activity.PrivacyActivity;
import com.zalneren.box.jtwo.ad.AdSdkManager;
import com.zalneren.box.jtwo.base.BaseFragment;

import pac.jrtpdg.hhekh.R;

public class SettingFragment extends BaseFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("我的");
        // The icon reflects the flag when the view is created, so it starts in step with
        // viewClick, which changes the icon and the flag together.
        if (AdSdkManager.isPersonalRecommendOn()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The channel comes from the string resource R.string.channel; for any other value the
        // toggle is GONE and so cannot be clicked.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }


    @OnClick
    public void viewClick(View view){
        switch (view.getId()){
            case R.id.qib_user_notice:
                // Reads the stored flag rather than the icon and then writes the opposite value,
                // so each tap inverts it: on becomes off and off becomes on.
                if (AdSdkManager.isPersonalRecommendOn()){
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkManager.setPersonalRecommendOn(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                }else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkManager.setPersonalRecommendOn(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.feedback:
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.layoutPrivacy:
                // Both privacy entries open PrivacyActivity; the second argument, 0 here and 1 for
                // policy, is the only difference.
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
        }
    }

}

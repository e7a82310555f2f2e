/*
 * Shows one of two fixed string resources, chosen by the "type" extra passed to start, and titles
 * the top bar to match.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.base.BaseActivity;

import pac.jrtpdg.hhekh.R;

/**
 * Shows the privacy policy (type 0) or the user agreement (type 1).
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * The type is stored as an int extra: 0 for the privacy policy, 1 for the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView tvContent = findViewById(R.id.tv_content);
        // Only 0 picks the privacy policy, and 0 is also what a missing extra gives. Every other
        // value, not just 1, shows the user agreement.
        if (getIntent().getIntExtra("type", 0) == 0) {
            topBar.setTitle("隐私政策");
            tvContent.setText(R.string.privacy_policy_text);
        } else {
            topBar.setTitle("用户协议");
            tvContent.setText(R.string.user_agreement_text);
        }
    }
}

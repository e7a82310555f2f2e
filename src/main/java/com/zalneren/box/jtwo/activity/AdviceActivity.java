/*
 * Feedback screen with a top bar and two text fields. Submitting shows a toast and closes the
 * screen when either field has text. Clicks on btnSubmit reach onViewClick through the listener
 * installed in AdviceActivity_ViewBinding, because the @OnClick annotation here lists no ids.
 */
package com.zalneren.box.jtwo.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.ad.AdActivity;

import pac.jrtpdg.hhekh.R;

public class AdviceActivity extends AdActivity {
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etContent2)
    EditText etContent2;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image)
                .setOnClickListener(this::onBackClick);
    }

    @OnClick()
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                String phone = etContent.getText().toString();
                String adv = etContent2.getText().toString();
                // Both fields must be blank after trimming to count as empty, so text in just one
                // field is enough to submit and finish.
                if (phone.trim().isEmpty() && adv.trim().isEmpty()) {
                    Toast.makeText(mContext, "未输入内容", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}

/*
 * Displays a recognised text and copies whatever the text view shows to the clipboard through
 * App.copyToClipboard.
 */
package com.zalneren.box.jtwo.activity;

import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.App;
import com.zalneren.box.jtwo.base.BaseActivity;

import pac.jrtpdg.hhekh.R;

/**
 * Shows a recognised text; type 2 means the text comes in the "content" extra (a saved work).
 */
public class DistinguishActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distinguish;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("识别结果");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView tvContent = findViewById(R.id.tv_content);
        // Any other type leaves the view as the layout set it, including a missing extra, which
        // reads as 0.
        if (getIntent().getIntExtra("type", 0) == 2) {
            tvContent.setText(getIntent().getStringExtra("content"));
        }
        // The view is read at click time, so the copy matches what is on screen then.
        findViewById(R.id.btn_copy).setOnClickListener(v ->
                App.getInstance().copyToClipboard(tvContent.getText().toString()));
    }
}

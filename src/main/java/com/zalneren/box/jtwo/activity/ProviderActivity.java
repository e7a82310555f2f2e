/*
 * Displays the filing number passed to start as the "providerNo" extra. Nothing is loaded or
 * stored here.
 */
package com.zalneren.box.jtwo.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zalneren.box.jtwo.base.BaseActivity;

import pac.jrtpdg.hhekh.R;

/**
 * Shows the app's filing (provider) number.
 */
public class ProviderActivity extends BaseActivity {

    /**
     * The number is shown exactly as passed; the screen has no other source for it.
     */
    public static void start(Context context, String providerNo) {
        Intent intent = new Intent(context, ProviderActivity.class);
        intent.putExtra("providerNo", providerNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_provider;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("备案号");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        TextView tvProvider = findViewById(R.id.tv_provider);
        // The text is read once, when the view is set up.
        tvProvider.setText(getIntent().getStringExtra("providerNo"));
    }
}

/*
 * Holds the settings screen in a fragment. The activity layout only needs a view with id
 * container.
 */
package com.zalneren.box.jtwo.activity;

import com.zalneren.box.jtwo.base.BaseActivity;
import com.zalneren.box.jtwo.fragment.SettingFragment;

import pac.jrtpdg.hhekh.R;

/**
 * Hosts SettingFragment, which brings its own top bar.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Runs on every onCreate and replaces whatever the container holds with a new
        // SettingFragment.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new SettingFragment())
                .commit();
    }
}

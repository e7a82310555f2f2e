/*
 * Connects a SettingFragment to its inflated layout. The constructor assigns topBar and
 * qib_user_notice by id. It routes clicks on the notice, feedback, policy and privacy views to the
 * fragment's single viewClick, which then switches on the view id.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

public class SettingFragment_ViewBinding implements Unbinder {
    @UiThread
    public SettingFragment_ViewBinding(SettingFragment target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        View noticeView;
        // findRequiredView throws if the id is missing from the layout, and castView checks that
        // the view it found is an ImageView; that same view gets the click listener below.
        target.qib_user_notice = Utils.castView(noticeView = Utils.findRequiredView(source, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'"), R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it
        // posts to the view has run, so a fast double tap reaches viewClick once.
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.feedback, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.policy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.layoutPrivacy, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}

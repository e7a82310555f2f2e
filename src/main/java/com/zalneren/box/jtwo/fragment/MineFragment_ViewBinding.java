/*
 * Binds MineFragment's views. topBar, qib_user_notice, flFeed and tvProvider are assigned to
 * fields. Five views get debounced click listeners that all call viewClick: qib_user_notice,
 * tv_provider, qib_advice, qib_private and qib_user. Those five ids are the same ones viewClick
 * switches on.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

public class MineFragment_ViewBinding implements Unbinder {
    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        mineFragment.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // The notice view is found once, cast for the field, and then given its listener, so the
        // field and the clickable view are the same object.
        View findRequiredView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        mineFragment.qib_user_notice = Utils.castView(findRequiredView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        // Clicks are debounced through ButterKnife's shared flag, so a fast repeat tap cannot flip
        // the recommendation flag twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        mineFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // tv_provider follows the same pattern: one lookup serves both the tvProvider field and
        // its listener.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        mineFragment.tvProvider = Utils.castView(findRequiredView2, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        // qib_advice, qib_private and qib_user have no fields. Only their listeners are set, and
        // each forwards to viewClick.
        Utils.findRequiredView(view, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_private, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.qib_user, "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}

package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

/**
 * Routes clicks on qib_user_notice, tv_provider, qib_advice, qib_private and qib_user to
 * viewClick, which switches on the view id. An id added to that switch also needs a listener here,
 * or its case never runs.
 */
public class MineFragment_ViewBinding implements Unbinder {
    @UiThread
    public MineFragment_ViewBinding(MineFragment mineFragment, View view) {
        mineFragment.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        // Looked up once and reused for both the field and its click listener.
        View findRequiredView = c.b(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        mineFragment.qib_user_notice = c.a(findRequiredView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        findRequiredView.setOnClickListener(new b() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        mineFragment.flFeed = c.c(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        // Same single lookup for tvProvider, so the field and the listener refer to one view.
        View findRequiredView2 = c.b(view, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
        mineFragment.tvProvider = c.a(findRequiredView2, R.id.tv_provider, "field 'tvProvider'", TextView.class);
        findRequiredView2.setOnClickListener(new b() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        c.b(view, R.id.qib_advice, "method 'viewClick'").setOnClickListener(new b() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        c.b(view, R.id.qib_private, "method 'viewClick'").setOnClickListener(new b() {
            public void doClick(View view2) {
                mineFragment.viewClick(view2);
            }
        });
        c.b(view, R.id.qib_user, "method 'viewClick'").setOnClickListener(new b() {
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

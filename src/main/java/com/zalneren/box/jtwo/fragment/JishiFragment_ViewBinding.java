/*
 * Binds JishiFragment's flFeed, funList, list1 and add fields from the inflated layout and checks
 * each view's type. It attaches no listeners; the fragment sets the add button's click handler
 * itself in initView.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import pac.jrtpdg.hhekh.R;

public class JishiFragment_ViewBinding implements Unbinder {
    @UiThread
    public JishiFragment_ViewBinding(JishiFragment jishiFragment, View view) {
        // A missing id or a wrong view type throws here at bind time, rather than later when
        // initView uses the field.
        jishiFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        jishiFragment.funList = Utils.findRequiredViewAsType(view, R.id.funList, "field 'funList'", RecyclerView.class);
        jishiFragment.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        jishiFragment.add = Utils.findRequiredViewAsType(view, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}

/*
 * Fills MyWorksActivity's four bound fields from the inflated layout by id. The topbar id goes
 * into the field named topBar. Each required lookup throws if the view is missing or of the wrong
 * class, and unbind leaves every field set.
 */
package com.zalneren.box.jtwo.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

public class MyWorksActivity_ViewBinding implements Unbinder {
    @UiThread
    public MyWorksActivity_ViewBinding(MyWorksActivity target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}

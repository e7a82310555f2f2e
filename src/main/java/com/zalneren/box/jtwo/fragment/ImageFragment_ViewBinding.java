/*
 * Binds ImageFragment's flFeed, rv and funList fields from the inflated view and checks each
 * view's type. It sets no listeners, because ImageFragment attaches its own in initView.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pac.jrtpdg.hhekh.R;

public class ImageFragment_ViewBinding implements Unbinder {
    @UiThread
    public ImageFragment_ViewBinding(ImageFragment imageFragment, View view) {
        // findRequiredViewAsType throws if an id is missing or its view is of the wrong class. So
        // all three fields are non-null once this constructor returns.
        imageFragment.flFeed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        imageFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        imageFragment.funList = Utils.findRequiredViewAsType(view, R.id.funList, "field 'funList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}

package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pac.jrtpdg.hhekh.R;

/**
 * Binds flFeed and rv only, and both ids must exist in fragment_zixun or binding throws. Item
 * clicks are wired in initView.
 */
public class ZixunFragment_ViewBinding implements Unbinder {
    @UiThread
    public ZixunFragment_ViewBinding(ZixunFragment fragment, View source) {
        fragment.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
        fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

    }

    @Override
    public void unbind() {

    }
}

/*
 * Assigns the five views Tab4Fragment uses from the inflated layout: topBar, list and the three
 * date TextViews. Each lookup throws if the id is absent or the view has another type. No
 * listeners are set here; clicks are wired in initView.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
    @UiThread
    public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        fragment.year = Utils.findRequiredViewAsType(view, R.id.year, "field 'year'", TextView.class);
        fragment.month_d = Utils.findRequiredViewAsType(view, R.id.month_d, "field 'month_d'", TextView.class);
        fragment.day_d = Utils.findRequiredViewAsType(view, R.id.day_d, "field 'day_d'", TextView.class);

    }

    @Override
    public void unbind() {

    }
}

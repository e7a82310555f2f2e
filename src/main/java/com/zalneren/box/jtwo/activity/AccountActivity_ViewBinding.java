/*
 * Assigns AccountActivity's list, top bar, banner container and add button from the source view by
 * id. Each lookup throws if its id is missing or the view has another type, so the activity layout
 * must declare all four. No listeners are attached here, since the activity sets its own handlers
 * in initView, and unbind leaves the fields in place.
 */
package com.zalneren.box.jtwo.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import pac.jrtpdg.hhekh.R;

public class AccountActivity_ViewBinding implements Unbinder {
  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", QMUIAlphaImageButton.class);
  }

  @Override
  public void unbind() {
  }
}

/*
 * Wires HomeFrament's layout by hand in the ButterKnife pattern. It binds the clothes button to
 * its field and attaches listeners to the clothes, book, food and cosmetics views. Each listener
 * forwards the tapped view to HomeFrament.onClick, which switches on the view id.
 */
package com.zalneren.box.jtwo.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import pac.jrtpdg.hhekh.R;

public class HomeFrament_ViewBinding implements Unbinder {
    @UiThread
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        // findRequiredView throws if the id is missing from the inflated layout, and the
        // description string goes into that error. The clothes view is found once and then used
        // for both the field and the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.clothes, "field 'clothes' and method 'onClick'");
        homeFrament.clothes = Utils.castView(findRequiredView, R.id.clothes, "field 'clothes'", QMUIAlphaImageButton.class);
        // ButterKnife's debouncing ignores a click that arrives before the main thread re-enables
        // its shared flag. This stops one fast double tap from storing a type and showing the ad
        // twice.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        // The book, food and cosmetics views have no field; only their listeners are set.
        Utils.findRequiredView(view, R.id.book, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.food, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        Utils.findRequiredView(view, R.id.cosmetics, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        // No references are kept, so there is nothing to release.
    }
}

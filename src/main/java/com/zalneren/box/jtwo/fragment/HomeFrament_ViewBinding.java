package com.zalneren.box.jtwo.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import pac.jrtpdg.hhekh.R;

/**
 * Every category button routes to onClick, which tells them apart by view id. A button added to
 * that switch also needs a listener here, or its case never runs.
 */
public class HomeFrament_ViewBinding implements Unbinder {
    @UiThread
    public HomeFrament_ViewBinding(HomeFrament homeFrament, View view) {
        // Looked up once and reused for both the field and its click listener.
        View findRequiredView = c.b(view, R.id.clothes, "field 'clothes' and method 'onClick'");
        homeFrament.clothes = c.a(findRequiredView, R.id.clothes, "field 'clothes'", QMUIAlphaImageButton.class);
        findRequiredView.setOnClickListener(new b() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        c.b(view, R.id.book, "method 'onClick'").setOnClickListener(new b() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        c.b(view, R.id.food, "method 'onClick'").setOnClickListener(new b() {
            public void doClick(View view2) {
                homeFrament.onClick(view2);
            }
        });
        c.b(view, R.id.cosmetics, "method 'onClick'").setOnClickListener(new b() {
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

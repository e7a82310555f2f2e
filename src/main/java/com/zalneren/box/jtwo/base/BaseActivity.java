/*
 * Base for the app's screens. A subclass supplies a layout id and overrides initView and initData,
 * which run in that order at the end of onCreate, once views and ButterKnife bindings exist. It
 * also offers tip dialogs that close themselves and a single loading dialog, and BaseFragment
 * reuses the static helpers for both. onDestroy undoes the dialog, EventBus and ButterKnife setup.
 */
package com.zalneren.box.jtwo.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sets the layout from getLayoutId, binds ButterKnife, registers a subclass that has @Subscribe
 * methods with EventBus, then runs initView and initData.
 */
public class BaseActivity extends AppCompatActivity {
    /** How long a tip stays on screen. */
    private static final long TIP_MILLIS = 1500;

    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any subclass hook runs, so initView and initData can use mContext.
        mContext = this;
        // Subclasses must return a real layout id here. The default of 0 is not one.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The isRegistered check avoids a second registration, which EventBus refuses.
        if (hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void showTip(View view, String text) {
        showTip(this, view, text, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showErrorTip(View view, String text) {
        showTip(this, view, text, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /** A tip dialog that closes itself after TIP_MILLIS; the view only times it. */
    static void showTip(Context context, View view, String text, int iconType) {
        QMUITipDialog tip = new QMUITipDialog.Builder(context).setIconType(iconType).setTipWord(text).create();
        tip.show();
        // postDelayed needs a view that is attached to a window to run the dismissal.
        view.postDelayed(tip::dismiss, TIP_MILLIS);
    }

    public void showLoading(String text) {
        // Any earlier loading dialog is closed first, so only one is tracked at a time and none is
        // left showing.
        hideLoading();
        loadingDialog = showLoading(this, text);
    }

    static QMUITipDialog showLoading(Context context, String text) {
        // create(false) builds the dialog so the user cannot cancel it. Only hideLoading closes
        // it.
        QMUITipDialog dialog = new QMUITipDialog.Builder(context).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text).create(false);
        dialog.show();
        return dialog;
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field makes repeated hideLoading calls do nothing.
            loadingDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the window it belongs to goes away.
        hideLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    /** EventBus refuses to register an object without @Subscribe methods. */
    static boolean hasSubscriber(Object subscriber) {
        // Walks up from the concrete class and stops at the first class whose name begins with
        // "android". That test also covers androidx classes such as AppCompatActivity, so only app
        // classes are scanned.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            // getDeclaredMethods includes private methods, so a private @Subscribe method is found
            // too.
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}

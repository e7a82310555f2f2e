/*
 * Fragment counterpart of BaseActivity. onAttach stores the context and host activity, and
 * onViewCreated binds views, registers with EventBus and runs initView then initData. Bindings and
 * the loading dialog are cleared in onDestroyView, but EventBus registration lasts until
 * onDestroy. So a fragment on the back stack can receive events while it has no view.
 */
package com.zalneren.box.jtwo.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId, binds ButterKnife, calls registerEventBus, then runs initView and initData.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host activity is already set when onAttach runs, so requireActivity does not fail
        // here.
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subclasses must override getLayoutId; the default of 0 is not a layout.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Runs again whenever the view is recreated. The isRegistered check inside keeps the
        // fragment from registering twice.
        registerEventBus();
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

    /** Registers a subclass that has @Subscribe methods; unregistered in onDestroy. */
    protected void registerEventBus() {
        if (BaseActivity.hasSubscriber(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showTip(String text) {
        // This variant needs no anchor view. The overload below uses its view only to time the
        // dismissal.
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void showTip(View view, String text) {
        // Uses mContext, the context stored in onAttach, so it only works while the fragment is
        // attached.
        BaseActivity.showTip(mContext, view, text, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showLoading(String text) {
        hideLoading();
        loadingDialog = BaseActivity.showLoading(mContext, text);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field keeps a later onDestroyView from unbinding a second time.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering here rather than in onDestroyView matches a registration that survives
        // view recreation.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

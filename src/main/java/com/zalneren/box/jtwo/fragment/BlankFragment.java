/*
 * Fragment that inflates fragment_blank and loads no data. Its only extra work is clearing an
 * optional view cache map when the view is torn down.
 */
package com.zalneren.box.jtwo.fragment;

import com.zalneren.box.jtwo.base.BaseFragment;

import java.util.HashMap;

import pac.jrtpdg.hhekh.R;

public final class BlankFragment extends BaseFragment {
    /**
     * Nothing here fills this map, so it can still be null when clearCache runs.
     */
    private HashMap _$_findViewCache;

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override // com.zalneren.box.jtwo.base.BaseFragment
    protected void initData() {
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the superclass teardown, so the cache is emptied once the view is gone.
        clearCache();
    }

    public void clearCache() {
        HashMap hashMap = this._$_findViewCache;
        // A null check is needed because the cache may never have been created.
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}

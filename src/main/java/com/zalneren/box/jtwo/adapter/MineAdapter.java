/*
 * Shows a list of drawable resource ids, setting each one as the image of its row's image view.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pac.jrtpdg.hhekh.R;

public class MineAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item_mine, item);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected MineAdapter() {
        super(R.layout.item_mine);
    }
}

/*
 * Shows only the content text of each LogModel in a single text view, leaving its image, title and
 * date unused.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.LogModel;

import pac.jrtpdg.hhekh.R;

public class Tab2Adapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {

    public Tab2Adapter() {
        super(R.layout.item_tab2);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogModel item) {
        helper.setText(R.id.content, item.getContent());
    }
}

/*
 * Binds each DSAHistoryModel to a two-line row in the knowledge_item layout, with the title on the
 * first line and the description on the second.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.DSAHistoryModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class HistoryAdapter extends BaseQuickAdapter<DSAHistoryModel, BaseViewHolder> {
    public HistoryAdapter(@Nullable List<DSAHistoryModel> data) {
        super(R.layout.knowledge_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DSAHistoryModel item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.title2,item.getDes());
    }
}

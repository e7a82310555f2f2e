/*
 * Binds each RecordModel to a row with a title and a Glide-loaded image, which shows a placeholder
 * until it loads.
 */
package com.zalneren.box.jtwo.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.RecordModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class RecordAdapter extends BaseQuickAdapter<RecordModel, BaseViewHolder> {

    /**
     * The initial list may be null, as the annotation allows; every row uses the item_record
     * layout.
     */
    public RecordAdapter(@Nullable List<RecordModel> data) {
        super(R.layout.item_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}

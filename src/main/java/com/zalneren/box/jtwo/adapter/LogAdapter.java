/*
 * Binds each LogModel to a log row: a Glide-loaded image with a placeholder, a title, the date
 * split into separate day and month texts, and the body content.
 */
package com.zalneren.box.jtwo.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.LogModel;

import pac.jrtpdg.hhekh.R;

public class LogAdapter extends BaseQuickAdapter<LogModel, BaseViewHolder> {


    @Override
    protected void convert(@NonNull BaseViewHolder helper, LogModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.day, item.getDay());
        helper.setText(R.id.month, item.getMonth());
        helper.setText(R.id.content, item.getContent());
    }

    /**
     * Passes no initial list, so rows appear only after data is given to the base adapter.
     */
    public LogAdapter() {
        super(R.layout.item_log);
    }
}

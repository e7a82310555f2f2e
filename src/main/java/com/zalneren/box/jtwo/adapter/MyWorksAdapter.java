/*
 * Shows each MyWorksModel as a single-line row whose title text is the model's content.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.MyWorksModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class MyWorksAdapter extends BaseQuickAdapter<MyWorksModel, BaseViewHolder> {

    /**
     * Takes the initial list of works, which may be null as the annotation allows.
     */
    public MyWorksAdapter(@Nullable List<MyWorksModel> data) {
        super(R.layout.item_myworks, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyWorksModel item) {
        helper.setText(R.id.title, item.getContent());
    }
}

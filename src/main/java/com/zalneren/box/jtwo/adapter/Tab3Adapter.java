/*
 * Binds each TabModel to a row by loading its img field into the image view with Glide and setting
 * its title field as text. A placeholder is shown while the image loads.
 */
package com.zalneren.box.jtwo.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.TabModel;

import pac.jrtpdg.hhekh.R;

public class Tab3Adapter extends BaseQuickAdapter<TabModel, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabModel item) {
        Glide.with(getContext())
                .load(item.img)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }

    /**
     * Protected, so it can be built only by subclasses or classes in this package.
     */
    protected Tab3Adapter() {
        super(R.layout.item_tab3);
    }
}

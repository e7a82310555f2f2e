/*
 * Binds each AccountModel to an account row: three images are loaded asynchronously with Glide,
 * each showing a placeholder until it loads, and six text fields are filled from the model's
 * getters.
 */
package com.zalneren.box.jtwo.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.AccountModel;

import pac.jrtpdg.hhekh.R;

public class AccountAdapter extends BaseQuickAdapter<AccountModel, BaseViewHolder> {

    public AccountAdapter() {
        super(R.layout.item_account);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AccountModel item) {
        // Each image view gets its own Glide request bound to the adapter's context, and the
        // placeholder is shown while the request is pending, so a recycled row does not keep
        // showing another row's image while the new one loads.
        Glide.with(getContext())
                .load(item.getImg1())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img1));
        Glide.with(getContext())
                .load(item.getImg2())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img2));
        Glide.with(getContext())
                .load(item.getImg3())
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.getView(R.id.img3));
        helper.setText(R.id.add_name,item.getName())
                .setText(R.id.add_count,item.getCount())
                .setText(R.id.add_total,item.getTotal())
                .setText(R.id.add_buyTime,item.getBuyTime())
                .setText(R.id.add_passTime,item.getPassTime())
                .setText(R.id.add_expireTime,item.getExpireTime());
    }
}

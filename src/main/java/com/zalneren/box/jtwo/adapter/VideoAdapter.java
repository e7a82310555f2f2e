/*
 * Binds VideoModel items to item_video rows for BaseQuickAdapter: the title as text, and the cover
 * loaded by Glide.
 */
package com.zalneren.box.jtwo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.VideoModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

/**
 * One video per item: its cover image (Glide, from img) and its title.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter(List<VideoModel> data) {
        super(R.layout.item_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoModel item) {
        helper.setText(R.id.title, item.title);
        // Loading into a recycled ImageView makes Glide cancel the earlier request for that view,
        // so a reused row never shows an old cover.
        Glide.with(getContext()).load(item.img).into((ImageView) helper.getView(R.id.iv));
    }
}

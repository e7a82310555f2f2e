/*
 * Lists local audio files and marks one checked row by swapping its background. The adapter only
 * draws the check: a click is reported to the listener with the current checked index and the
 * clicked index, and the row changes only when setCheckedPosition is called.
 */
package com.zalneren.box.jtwo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class LocalAudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private OnItemActionListener itemActionListener;
    /**
     * -1 means no row is checked, so every row gets the unchecked background.
     */
    private int checkedPosition = -1;

    public LocalAudioAdapter(List<MediaModel> list) {
        super(R.layout.item_local_audio, list);
    }

    private void onMoreClick(MediaModel item, View view) {
        itemActionListener.onMoreClick(item);
    }

    private void onItemClick(MediaModel item, int position, View view) {
        itemActionListener.onItemClick(item, checkedPosition, position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        ImageView imageView = helper.getView(R.id.iv_item);
        int position = getItemPosition(item);
        if (position == checkedPosition) {
            helper.itemView.setBackgroundResource(R.mipmap.check_bg);
        } else {
            helper.itemView.setBackgroundResource(R.mipmap.uncheck_bg);
        }
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, item.getDate() + " 时长：" + item.getDuration() + "  " + item.getSize());

        // Click handlers are attached only if a listener was set before this row was bound; rows
        // bound earlier get none until rebound.
        if (itemActionListener != null) {
            helper.getView(R.id.tv_item3)
                    .setOnClickListener(view -> onMoreClick(item, view));
            // The position captured here is the index at bind time, and it is passed on as the new
            // checked index.
            helper.itemView.setOnClickListener(view -> onItemClick(item, position, view));
        }
    }

    public LocalAudioAdapter setOnItemActionListener(OnItemActionListener listener) {
        this.itemActionListener = listener;
        return this;
    }

    /**
     * Passing -1 clears the check; e.g. moving from 2 to 5 rebinds rows 2 and 5, while moving from
     * -1 to 5 rebinds only row 5.
     */
    public void setCheckedPosition(int checkedPosition) {
        int oldPosition = this.checkedPosition;
        this.checkedPosition = checkedPosition;

        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (this.checkedPosition != -1) {
            notifyItemChanged(this.checkedPosition);
        }
    }

    public interface OnItemActionListener {
        void onMoreClick(MediaModel entity);

        void onItemClick(MediaModel item, int oldCheckedPosition, int newCheckedPosition);
    }
}

/*
 * Shows audio clips in a picker where each cell's height comes from a quarter of the screen width,
 * with a play/pause icon and a check icon. Checking toggles inside the adapter for one row at a
 * time. Play taps are reported to the listener with the old and new playing indexes, and the
 * playing icon changes only through setPlayingPosition.
 */
package com.zalneren.box.jtwo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class PickerAudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private OnItemActionListener actionListener;
    private int checkedPosition;
    private int playingPosition;


    /**
     * Cached cell height in pixels; 0 means it has not been computed yet.
     */
    private int itemHeight = 0;

    public PickerAudioAdapter(List<MediaModel> list) {
        super(R.layout.item_picker_audio, list);
        this.playingPosition = -1;
        this.checkedPosition = -1;
    }

    /**
     * Unchecking rebinds only the tapped row; checking a new row also rebinds the old one, e.g.
     * moving from 1 to 3 rebinds rows 1 and 3.
     */
    private void onCheckClick(int position, View view) {
        int oldCheckedPosition = checkedPosition;
        if (position == oldCheckedPosition) {
            checkedPosition = -1;
        } else {
            checkedPosition = position;
            if (oldCheckedPosition != -1) {
                notifyItemChanged(oldCheckedPosition);
            }
        }
        notifyItemChanged(position);
    }

    private void onItemClick(MediaModel item, int position, View view) {
        actionListener.onItemClick(item, playingPosition, position);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        // Computed once, on the first bind, as a quarter of the screen width after 25dp is taken
        // off; e.g. 1080px wide at 3x density gives (1080 - 75) / 4 = 251px with integer division.
        // It is not recomputed if the screen width later changes.
        if (itemHeight == 0) {
            int imgWidth = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 25)) / 4;
            itemHeight = imgWidth;
        }
        helper.getView(R.id.v_item1).getLayoutParams().height = itemHeight;
        helper.getView(R.id.v_item2).getLayoutParams().height = itemHeight;
        ImageView ivPlay = helper.getView(R.id.iv_item1);
        ImageView ivCheck = helper.getView(R.id.iv_item2);

        int position = getItemPosition(item);
        ivPlay.setImageResource(position == playingPosition ? R.mipmap.ic_picker_audio_pause : R.mipmap.ic_picker_audio_play);
        ivCheck.setImageResource(position == checkedPosition ? R.mipmap.ic_picker_audio_check : R.mipmap.ic_picker_audio_check_f);
        helper.setText(R.id.tv_item, item.getTime());
        // The check handler is attached whether or not a listener is set, unlike the play handler
        // below.
        ivCheck.setOnClickListener(view -> onCheckClick(position, view));

        if (actionListener != null) {
            ivPlay.setOnClickListener(view -> onItemClick(item, position, view));
        }
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public PickerAudioAdapter setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    public void setPlayingPosition(int playingPosition) {
        int oldPlayingPosition = this.playingPosition;
        this.playingPosition = playingPosition;

        if (oldPlayingPosition != -1) {
            notifyItemChanged(oldPlayingPosition);
        }
        if (this.playingPosition != -1) {
            notifyItemChanged(this.playingPosition);
        }
    }

    public interface OnItemActionListener {
        void onItemClick(MediaModel entity, int oldPlayingPosition, int newPlayingPosition);
    }
}

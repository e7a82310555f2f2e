/*
 * Lists music names with two separate markers: a play/pause icon for the playing row and a
 * used/unused icon for the checked row. Checking toggles inside the adapter. Play clicks go to the
 * listener with the old and new playing indexes, and the playing icon changes only through
 * setPlayingPosition.
 */
package com.zalneren.box.jtwo.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class MusicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private OnItemActionListener actionListener;
    private int checkedPosition;
    private int playingPosition;

    public MusicAdapter(List<String> list) {
        super(R.layout.item_music, list);
        this.playingPosition = -1;
        this.checkedPosition = -1;
    }

    private void onItemClick(String s, int position, View view) {
        actionListener.onItemClick(s, playingPosition, position);
    }

    private void onCheckClick(int position, View view) {
        // Tapping the checked row clears it to -1; tapping any other row moves the check there,
        // e.g. from 2 to 6 rebinds rows 2 and 6.
        setCheckedPosition(checkedPosition == position ? -1 : position);
    }

    private void setCheckedPosition(int checkedPosition) {
        int oldCheckedPosition = this.checkedPosition;
        this.checkedPosition = checkedPosition;
        if (oldCheckedPosition != -1) {
            notifyItemChanged(oldCheckedPosition);
        }
        if (this.checkedPosition != -1) {
            notifyItemChanged(this.checkedPosition);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView ivPlay = helper.getView(R.id.iv_item1);
        int position = getItemPosition(item);
        ivPlay.setImageResource(position == playingPosition ? R.mipmap.ic_pause : R.mipmap.ic_play);
        helper.setText(R.id.tv_item, item);

        ImageView ivCheck = helper.getView(R.id.iv_item2);
        ivCheck.setImageResource(position == checkedPosition ? R.mipmap.ic_music_used : R.mipmap.ic_music_used_not);

        // Both the play and the check clicks are attached only when a listener is set at bind
        // time, so without one the check cannot be toggled either.
        if (actionListener != null) {
            ivPlay.setOnClickListener(view -> onItemClick(item, position, view));
            ivCheck.setOnClickListener(view -> onCheckClick(position, view));
        }
    }

    /**
     * Returns -1 when no row is checked.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    public MusicAdapter setOnItemActionListener(OnItemActionListener listener) {
        this.actionListener = listener;
        return this;
    }

    /**
     * Passing -1 shows no row as playing; only the old and new rows are rebound.
     */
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
        void onItemClick(String entity, int oldPlayingPosition, int newPlayingPosition);
    }
}

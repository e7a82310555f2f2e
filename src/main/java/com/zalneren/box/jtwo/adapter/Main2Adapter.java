/*
 * Lists recorded media with two independent row states: which row shows the pause icon
 * (selectedPosition) and which row has its action panel expanded (expandedPosition). Expansion
 * toggles inside the adapter when the header is tapped. Selection and every action button go to an
 * OnItemOperationListener, and the icon changes only through setSelectedPosition. Both states use
 * -1 for none.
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

public class Main2Adapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    private OnItemOperationListener actionListener;
    /**
     * -1 in both fields means no row is playing and no row is expanded.
     */
    private int selectedPosition = -1;
    private int expandedPosition = -1;

    public Main2Adapter(List<MediaModel> list) {
        super(R.layout.item_main2, list);
    }

    /**
     * Collapsing the open row updates its views directly without a rebind. Opening another row
     * rebinds the previously expanded one so it closes, then shows this panel, turns the arrow 90
     * degrees and scrolls the row into view; e.g. with row 1 open, tapping row 4 rebinds row 1 and
     * expands row 4.
     */
    private void onExpandClick(int position, ImageView imageView, BaseViewHolder viewHolder, View view) {
        int oldExpandedPosition = expandedPosition;
        if (oldExpandedPosition == position) {
            expandedPosition = -1;
            imageView.setRotation(0);
            viewHolder.setGone(R.id.ll_item2, true);
        } else {
            expandedPosition = position;
            notifyItemChanged(oldExpandedPosition);
            imageView.setRotation(90);
            viewHolder.setGone(R.id.ll_item2, false);
            getRecyclerView().scrollToPosition(expandedPosition);
        }
    }

    /**
     * Passes the currently playing index and the clicked one; the adapter does not change
     * selectedPosition here.
     */
    private void onItemClick(MediaModel item, int position, View view) {
        actionListener.onItemClick(item, selectedPosition, position);
    }

    private void onShareClick(MediaModel item, View view) {
        actionListener.onShareClick(item);
    }

    private void onRenameClick(MediaModel item, View view) {
        actionListener.onRenameClick(item);
    }

    private void onMoveClick(MediaModel item, int position, View view) {
        actionListener.onMoveClick(item, position);
    }

    private void onDeleteClick(MediaModel item, View view) {
        actionListener.onDeleteClick(item);
    }

    private void onInfoClick(MediaModel item, View view) {
        actionListener.onInfoClick(item);
    }

    public void setSelectedPosition(int newPosition) {
        int oldPosition = selectedPosition;
        this.selectedPosition = newPosition;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (selectedPosition != -1) {
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MediaModel item) {
        ImageView imageView1 = helper.getView(R.id.iv_item1);
        int position = getItemPosition(item);
        imageView1.setImageResource(position == selectedPosition ? R.mipmap.ic_pause : R.mipmap.ic_play);
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, item.getDuration() + "  " + item.getSize() + "  " + item.getTime());

        ImageView imageView2 = helper.getView(R.id.iv_item2);
        // Clearing any running animation before setting the rotation keeps a recycled arrow from
        // carrying on another row's animation.
        imageView2.clearAnimation();
        helper.getView(R.id.ll_item1)
                .setOnClickListener(view -> onExpandClick(position, imageView2, helper, view));
        if (expandedPosition == -1 || expandedPosition != position) {
            //还没有展开的条目,或展开的不是当前条目
            imageView2.setRotation(0);
            helper.setGone(R.id.ll_item2, true);
        } else {
            //已经展开
            imageView2.setRotation(90);
            helper.setGone(R.id.ll_item2, false);
        }

        // Action buttons are wired only when a listener is set at bind time, while the expand
        // handler above is wired every time.
        if (actionListener != null) {
            imageView1.setOnClickListener(view -> onItemClick(item, position, view));
            helper.getView(R.id.ib_item1).setOnClickListener(view -> onShareClick(item, view));
            helper.getView(R.id.ib_item2).setOnClickListener(view -> onRenameClick(item, view));
            helper.getView(R.id.ib_item3).setOnClickListener(view -> onMoveClick(item, position, view));
            helper.getView(R.id.ib_item4).setOnClickListener(view -> onDeleteClick(item, view));
            helper.getView(R.id.ib_item5).setOnClickListener(view -> onInfoClick(item, view));
        }
    }

    public Main2Adapter setOnItemActionListener(OnItemOperationListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    /**
     * Unlike a tap, this moves the expansion without scrolling and rebinds the old row, if any,
     * and the new one.
     */
    public void setExpandedPosition(int newPosition) {
        int oldPosition = expandedPosition;
        this.expandedPosition = newPosition;
        if (oldPosition != -1) {
            notifyItemChanged(oldPosition);
        }
        if (expandedPosition != -1) {
            notifyItemChanged(expandedPosition);
        }
    }

    /**
     * Collapses whichever row is open and rebinds it; does nothing when no row is expanded.
     */
    public void clearExpandedPosition() {
        if (expandedPosition == -1) {
            return;
        }
        int needClearPosition = expandedPosition;
        expandedPosition = -1;
        notifyItemChanged(needClearPosition);
    }

    public interface OnItemOperationListener {
        void onItemClick(MediaModel entity, int selectedPosition, int position);

        void onShareClick(MediaModel entity);

        void onRenameClick(MediaModel entity);

        void onMoveClick(MediaModel entity, int position);

        void onDeleteClick(MediaModel entity);

        void onInfoClick(MediaModel entity);
    }
}

/*
 * Base for single-choice lists that keeps one selected index and, when the selection moves,
 * rebinds just the old and new rows so subclasses can redraw their selected state in convert.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Select the position.
     *
     * @param position position of the item selected.
     */
    public boolean selectPosition(int position) {
        // Returns false without notifying when the position is already selected or lies past the
        // last item; e.g. with 3 items, position 3 is rejected.
        if (selectedPosition == position) {
            return false;
        }
        if (position > getItemCount() - 1) {
            return false;
        }
        int oldSelected = selectedPosition;
        selectedPosition = position;
        this.notifyItemChanged(oldSelected);
        this.notifyItemChanged(selectedPosition);
        return true;
    }
}

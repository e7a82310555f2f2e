/*
 * Shows a list of strings with one selected row at a time, starting with the first, marked by
 * setting the title view's selected state.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import pac.jrtpdg.hhekh.R;

public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    public CheckAdapter(List<String> list) {
        super(R.layout.item_check, list);
        selectedPosition = 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        int currentPosition = selectedPosition;
        // The row index is looked up from the item itself and compared with the shared
        // selectedPosition.
        int position = getItemPosition(item);
        helper.getView(R.id.title).setSelected(currentPosition == position);
    }
}

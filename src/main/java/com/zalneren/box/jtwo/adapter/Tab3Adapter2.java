/*
 * Shows text entries, each with share and copy buttons, and reports the tapped row's index, not
 * the text, to an OnItemActionListener.
 */
package com.zalneren.box.jtwo.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import pac.jrtpdg.hhekh.R;

public class Tab3Adapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    private OnItemActionListener actionListener;

    /**
     * The index is read from the holder at click time, not captured at bind time, so it stays
     * current after items move; it is RecyclerView.NO_POSITION (-1) if the holder is no longer
     * bound.
     */
    private void onShareClick(BaseViewHolder helper, View view) {
        actionListener.onShareClick(helper.getAdapterPosition());
    }

    private void onCopyClick(BaseViewHolder helper, View view) {
        actionListener.onCopyClick(helper.getAdapterPosition());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.content, item);

        // Handlers are attached on every bind with no listener check, so the listener must be set
        // before the first share or copy tap.
        helper.findView(R.id.share).setOnClickListener(v -> onShareClick(helper, v));
        helper.findView(R.id.copy).setOnClickListener(v -> onCopyClick(helper, v));

    }

    protected Tab3Adapter2() {
        super(R.layout.item_tab3_2);
    }

    public Tab3Adapter2 setOnItemActionListener(OnItemActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    public interface OnItemActionListener {
        void onShareClick(int position);

        void onCopyClick(int position);
    }
}

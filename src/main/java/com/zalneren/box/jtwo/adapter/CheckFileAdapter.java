/*
 * Renders a document row with an icon chosen by the model's numeric type, and the document title
 * beside it.
 */
package com.zalneren.box.jtwo.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalneren.box.jtwo.entity.DocumentModel;

import pac.jrtpdg.hhekh.R;

public class CheckFileAdapter extends BaseQuickAdapter<DocumentModel, BaseViewHolder> {


    public CheckFileAdapter() {
        super(R.layout.check_file_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentModel item) {
        // Type codes 1 to 5 map to the ppt, xls, txt, pdf and exe icons; any other code, such as 0
        // or 9, keeps the doc icon set here as the default.
        int img = R.mipmap.cell_doc;
        switch (item.getType()) {
            case 1:
                img = R.mipmap.cell_ppt;
                break;
            case 2:
                img = R.mipmap.cell_xls;
                break;
            case 3:
                img = R.mipmap.cell_txt;
                break;
            case 4:
                img = R.mipmap.cell_pdf;
                break;
            case 5:
                img = R.mipmap.cell_exe;
                break;
        }
        helper.setImageResource(R.id.img, img);
        helper.setText(R.id.title, item.getTitle());
    }
}

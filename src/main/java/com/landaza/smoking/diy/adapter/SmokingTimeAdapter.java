/*
 * Shows one date's entries as rows of time and keyword, drawing a divider under every row except
 * the last.
 */
package com.landaza.smoking.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.entity.Smokingmodel;

import java.util.List;

public class SmokingTimeAdapter extends BaseQuickAdapter<Smokingmodel, BaseViewHolder> {

    private String keyword = "";

    public SmokingTimeAdapter(List<Smokingmodel> smokingmodels) {
        super(R.layout.item_cyjlchild, smokingmodels);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Smokingmodel smokingmodel) {
        baseViewHolder.setText(R.id.tv_time, smokingmodel.getXxdate());
        // Every row shows the same keyword, not a value taken from the entry.
        baseViewHolder.setText(R.id.tv_name, keyword);

        // With three entries, only position 2 hides the line.
        if (baseViewHolder.getAdapterPosition() == getData().size() - 1) {
            baseViewHolder.setGone(R.id.line, true);
        } else {
            baseViewHolder.setGone(R.id.line, false);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }
}

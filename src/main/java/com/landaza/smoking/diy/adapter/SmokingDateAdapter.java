/*
 * Lists records grouped by date. Each row shows its date and a nested vertical list of that date's
 * entries through SmokingTimeAdapter, with one keyword passed down to every nested list.
 */
package com.landaza.smoking.diy.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.entity.SmokingdateModel;

import java.util.List;

public class SmokingDateAdapter extends BaseQuickAdapter<SmokingdateModel, BaseViewHolder> {

    private String keyword = "";

    public SmokingDateAdapter(List<SmokingdateModel> smokingdateModels) {
        super(R.layout.item_cyjl, smokingdateModels);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SmokingdateModel smokingdateModel) {
        baseViewHolder.setText(R.id.tv_time, smokingdateModel.getDate());
        // A new child adapter and layout manager are built on every bind, so a recycled row never
        // keeps the previous date's entries.
        SmokingTimeAdapter smokingTimeAdapter = new SmokingTimeAdapter(smokingdateModel.getSmokingmodels());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(smokingTimeAdapter);
        smokingTimeAdapter.setKeyword(keyword);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // Rebinding all rows is what delivers the new keyword, since each bind hands it to a fresh
        // child adapter.
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of drawable resource ids as images, each row inflated from login_item_mine with its
 * id set on the iv_item view.
 */
package com.landaza.smoking.diy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.landaza.smoking.diy.R;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public IconAdapter(List<Integer> data) {
        super(R.layout.login_item_mine, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
    }
}

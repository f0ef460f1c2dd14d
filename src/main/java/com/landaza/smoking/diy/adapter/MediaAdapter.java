/*
 * Binds a picker grid of MediaModel items and keeps the user's selection in a list that the
 * adapter updates on taps. Clicks on any row go to onItemClick, which toggles the item, swaps the
 * single pick when maxCount is 1, or reports the cap through OnLimitListener. convert then redraws
 * each row's checkbox from the selected list.
 */
package com.landaza.smoking.diy.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {

    public interface OnLimitListener {
        void onLimitReached();
    }

    private final ArrayList<MediaModel> selected = new ArrayList<>();
    private final int maxCount;

    public MediaAdapter(List<MediaModel> data, int maxCount) {
        super(R.layout.item_picker_media, data);
        this.setOnItemClickListener(this);
        this.maxCount = maxCount;
    }

    /**
     * Copies the given items into selected, so later changes to the caller's list are not seen
     * here. A null list makes addAll throw.
     */
    public MediaAdapter(List<MediaModel> data, int maxCount, ArrayList<MediaModel> selected) {
        super(R.layout.item_picker_media, data);
        this.setOnItemClickListener(this);
        this.maxCount = maxCount;
        this.selected.clear();
        this.selected.addAll(selected);
    }

    private OnLimitListener limitListener;

    public void setLimitListener(OnLimitListener limitListener) {
        this.limitListener = limitListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        QMUIRadiusImageView2 ivItem = helper.getView(R.id.qiv2_item);
        // Flag 1 shows a fixed audio icon; every other flag loads the image at the path through
        // Glide.
        if (item.getFlag() == 1) {
            ivItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ivItem.setImageResource(R.drawable.icon_audio);
        } else {
            ivItem.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide
                    .with(getContext())
                    .load(item.getPath())
                    .into(ivItem);
        }
        CheckBox checkBox = helper.getView(R.id.cb_item);
        checkBox.clearFocus();
        // Checked state depends on MediaModel equality, since contains uses equals.
        checkBox.setChecked(selected.contains(item));

        TextView textView = helper.getView(R.id.tv_item);
        // Only flag 0 hides the duration text; any other flag shows it.
        if (item.getFlag() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.getDuration());
        }
    }

    /**
     * Returns the live selection list, so callers see, and can change, the adapter's state.
     */
    public ArrayList<MediaModel> getCheckedMedia() {
        return selected;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        MediaModel item = getItem(position);
        if (selected.contains(item)) {
            selected.remove(item);
        } else {
            // Example with maxCount 1 and A picked: tapping B drops A, refreshes A's row so its
            // box clears, then adds B. With maxCount 3 and three picked, a fourth tap only calls
            // the listener and returns before any row refresh.
            if (maxCount == 1 && selected.size() == maxCount) {
                int index = getItemPosition(selected.get(0));
                selected.clear();
                notifyItemChanged(index);
            } else if (selected.size() == maxCount) {
                if (limitListener != null) limitListener.onLimitReached();
                return;
            }
            selected.add(item);
        }
        notifyItemChanged(position);
    }
}

/*
 * Custom dislike dialog for the ad SDK, which AdManager attaches to a banner whose dislike info
 * has filter words. The constructor flattens the nested filter words into one list, and onCreate
 * binds that list to the SDK list view. A tap dismisses the dialog and reports the chosen word to
 * FilterSelectedListener.
 */
package com.landaza.smoking.diy.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.landaza.smoking.diy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义不喜欢弹窗，详见 {@link TTDislikeDialogAbstract}
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    public interface FilterSelectedListener {
        /**
         * 选中过滤词后，该方法被回调
         *
         * @param filterWord {@link FilterWord}
         */
        void onFilterSelected(FilterWord filterWord);
    }

    final DislikeInfo dislikeInfo;
    final List<FilterWord> filterWords;
    final PersonalizationPrompt personalizationPrompt;
    /**
     * Set by AdManager to clear the banner container; when it is null, a tap only dismisses the
     * dialog.
     */
    private FilterSelectedListener callback;

    public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
        super(context);
        this.dislikeInfo = dislikeInfo;
        this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
        this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
    }

    /**
     * 展开二级选项，得到过滤词列表
     */
    private List<FilterWord> flattenFilterWords(List<FilterWord> filterWords) {
        List<FilterWord> flattenedFilterWords = new ArrayList<>();
        if (filterWords != null) {
            for (FilterWord filterWord : filterWords) {
                if (filterWord.hasSecondOptions()) {
                    flattenedFilterWords.addAll(flattenFilterWords(filterWord.getOptions()));
                } else {
                    flattenedFilterWords.add(filterWord);
                }
            }
        }
        return flattenedFilterWords;
    }

    /**
     * 选中过滤词后，需要主动关闭弹窗，并且回调过滤词选择
     */
    private void onFilterItemClick(AdapterView<?> parent, View view, int position, long aLong) {
        dismiss();
        if (callback != null) {
            FilterWord filterWord = null;
            // If reading the item throws, the listener still runs, but receives null.
            try {
                filterWord = (FilterWord) parent.getAdapter().getItem(position);
            } catch (Throwable throwable) {
                // ignore
            }
            callback.onFilterSelected(filterWord);
        }
    }

    public void setFilterSelectedListener(FilterSelectedListener callback) {
        this.callback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_dialog_dislike;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        return new int[]{
                R.id.lv_dislike_custom
        };
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 展示过滤词数据
        TTDislikeListView lv = findViewById(R.id.lv_dislike_custom);
        // The adapter reads filterWords directly, so the list flattened in the constructor is
        // exactly what is shown.
        lv.setAdapter(new FilterAdapter());
        lv.setOnItemClickListener((parent, view, position, id)
                -> onFilterItemClick(parent, view, position, id));
    }

    /**
     * 过滤词Adapter
     */
    class FilterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new TextView with 40-pixel padding is built for every row, convertView is not
            // reused, and each row shows the word's name.
            FilterWord filterWord = (FilterWord) getItem(position);
            TextView textView = new TextView(getContext());
            textView.setPadding(40, 40, 40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setText(filterWord.getName());
            return textView;
        }
    }

}

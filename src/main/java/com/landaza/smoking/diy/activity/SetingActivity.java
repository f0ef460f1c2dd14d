/*
 * Settings screen that shows the user's stored smoking figures, opens the two guide screens to
 * edit them, and reloads the figures when an edit comes back. Views are looked up through
 * findViewCached, which keeps each id-to-view result in viewCache, so the repeated lookups in
 * initViews cost one findViewById per id. initViews wires the top bar, the two home buttons and
 * five guide rows, then fills the figures and asks the ad base class for a banner.
 * onActivityResult reruns showStatistics only for request code 100 with result 1001.
 */
package com.landaza.smoking.diy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.ads.BaseAdActivity;
import com.landaza.smoking.diy.entity.SmokingjcModel;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

/**
 * 设置
 */
public final class SetingActivity extends BaseAdActivity {
    /**
     * Lazily created map from boxed Integer view id to View, filled only by findViewCached.
     */
    private HashMap viewCache;

    @SuppressLint({"SetTextI18n"})
    private final void showStatistics() {
        // Figures come from the first stored SmokingjcModel row, each printed with a unit suffix
        // appended to the number, so an age of 5 shows as "5年".
        SmokingjcModel model = LitePal.findFirst(SmokingjcModel.class);
        TextView textView = (TextView) findViewCached(R.id.tv_yn);
        textView.setText(model.getAge() + "年");
        TextView textView2 = (TextView) findViewCached(R.id.tv_mrcyl);
        textView2.setText(model.getDaynum() + "支");
        TextView textView3 = (TextView) findViewCached(R.id.tv_xyjg);
        textView3.setText(model.getMoney() + "元");
        TextView textView4 = (TextView) findViewCached(R.id.tv_mhzs);
        textView4.setText(model.getHnum() + "支");
        TextView textView5 = (TextView) findViewCached(R.id.tv_jy);
        textView5.setText(model.getJynum() + "mg");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seting;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setTitle("设置").setTextColor(Color.WHITE);
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).addLeftImageButton(R.mipmap.back, R.id.top_bar_left_image)
                .setOnClickListener(v -> finish());
        ((QMUITopBarLayout) findViewCached(R.id.topBar)).setBackgroundResource(R.drawable.shap_jb);
        ((ImageView) findViewCached(R.id.homeImage)).setOnClickListener(v -> {
            // If MainActivity is already in the stack, the pages above it are cleared instead of a
            // second copy being stacked.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        ((ImageView) findViewCached(R.id.homeImageAlt)).setOnClickListener(v -> {
            // Second home button, with the same clear-top navigation back to MainActivity as the
            // first.
            Intent intent = new Intent(activity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        ((RelativeLayout) findViewCached(R.id.guide2FirstRow)).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(SetingActivity.this, GuideActivity2.class, 100,
                        new Pair[]{TuplesKt.to("isseting", Boolean.TRUE)}));
        ((RelativeLayout) findViewCached(R.id.guide2SecondRow)).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(SetingActivity.this, GuideActivity2.class, 100,
                        new Pair[]{TuplesKt.to("isseting", Boolean.TRUE)}));
        ((RelativeLayout) findViewCached(R.id.guide2ThirdRow)).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(SetingActivity.this, GuideActivity2.class, 100,
                        new Pair[]{TuplesKt.to("isseting", Boolean.TRUE)}));
        ((RelativeLayout) findViewCached(R.id.guide1FirstRow)).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(SetingActivity.this, GuideActivity1.class, 100,
                        new Pair[]{TuplesKt.to("isseting", Boolean.TRUE)}));
        ((RelativeLayout) findViewCached(R.id.guide1SecondRow)).setOnClickListener(v ->
                AnkoInternals.internalStartActivityForResult(SetingActivity.this, GuideActivity1.class, 100,
                        new Pair[]{TuplesKt.to("isseting", Boolean.TRUE)}));
        // Figures are filled only after all listeners are wired, and the banner request comes
        // last.
        showStatistics();
        // Through BaseAdActivity, this banner request may also start an interstitial when
        // AdConfig.downloadType is not 0.
        showBannerAd((FrameLayout) findViewCached(R.id.bannerContainer));
    }

    /**
     * Returns the cached view when present; a lookup that finds nothing is stored as null, and
     * because get then returns null, the next call for that id searches again.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request code 100 is the one every guide row sends. The guide screen must return result
        // 1001 for the figures to reload; any other result leaves the old text in place.
        if (i == 100 && i2 == 1001) {
            showStatistics();
        }
    }
}

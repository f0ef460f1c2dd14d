/*
 * First step of a setup guide. Two ruler widgets drive the text views tv_xyjg and tv_cysl, and the
 * next button parses those texts into age and daynum on the first stored SmokingjcModel, creating
 * one if none exists. With the "isseting" extra, the screen prefills from the stored model, labels
 * the button "完成" and returns result 1001 on save. Otherwise it opens GuideActivity2 and stays on
 * the stack until GuideActivity3 posts a FinishEvent. The text views, not the float fields, hold
 * the values that get saved.
 */
package com.landaza.smoking.diy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;
import com.landaza.smoking.diy.entity.FinishEvent;
import com.landaza.smoking.diy.entity.SmokingjcModel;
import com.zkk.view.rulerview.RulerView;

import kotlin.Pair;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;
import org.litepal.LitePal;

public final class GuideActivity1 extends BaseActivity {
    /**
     * Starting ruler positions; in settings mode the stored values replace them before the rulers
     * are set.
     */
    private float age = 5.0F;
    private float daynum = 5.0F;
    /**
     * Lazy id-to-view cache used by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide1;
    }

    @Override
    protected void initViews() {
        // Registration lets onFinishEvent receive the FinishEvent that GuideActivity3 posts.
        this.registerEventBus();
        ((RulerView)this.findViewCached(R.id.ruler_xyjg)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                TextView textView = (TextView)GuideActivity1.this.findViewCached(R.id.tv_xyjg);
                // Truncates toward zero, so a ruler value of 12.7 displays as "12"; the click
                // handler later parses exactly this text.
                int intValue = (int)value;
                textView.setText(String.valueOf(intValue));
            }
        });
        // The key is spelled "isseting"; when the extra is absent, the first-run flow applies.
        final boolean isSetting = this.getIntent().getBooleanExtra("isseting", false);
        // one-element holder so the click listener can replace the model
        final SmokingjcModel[] model = { LitePal.findFirst(SmokingjcModel.class) };
        // Settings mode reads the stored model directly, so a saved SmokingjcModel must already
        // exist.
        if (isSetting) {
            TextView nextView = (QMUIAlphaTextView)this.findViewCached(R.id.qit_next);
            nextView.setText("完成");
            // Set before the ruler's setValue call below, so the ruler opens at the saved age.
            this.age = (float)model[0].getAge();
            TextView valueView = (TextView)this.findViewCached(R.id.tv_xyjg);
            valueView.setText(String.valueOf(model[0].getAge()));
            // Likewise set before its ruler's setValue, so the second ruler opens at the saved
            // daynum.
            this.daynum = (float)model[0].getDaynum();
            valueView = (TextView)this.findViewCached(R.id.tv_cysl);
            valueView.setText(String.valueOf(model[0].getDaynum()));
        }

        ((RulerView)this.findViewCached(R.id.ruler_xyjg)).setValue(this.age, 0.0F, 200.0F, 1.0F);
        ((RulerView)this.findViewCached(R.id.ruler_cysl)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                // Mirrors the age listener: the value is truncated to int and shown in tv_cysl,
                // which the click handler parses.
                TextView textView = (TextView)GuideActivity1.this.findViewCached(R.id.tv_cysl);
                int intValue = (int)value;
                textView.setText(String.valueOf(intValue));
            }
        });
        ((RulerView)this.findViewCached(R.id.ruler_cysl)).setValue(this.daynum, 0.0F, 200.0F, 1.0F);
        ((QMUIAlphaTextView)this.findViewCached(R.id.qit_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // On first run there is no stored model yet, so a new one is created and kept in
                // the holder for later clicks.
                model[0] = model[0] == null ? new SmokingjcModel() : model[0];
                SmokingjcModel current = model[0];
                TextView valueView = (TextView)GuideActivity1.this.findViewCached(R.id.tv_xyjg);
                // Integer.parseInt throws NumberFormatException if the text is not a plain
                // integer, for example when it is empty.
                current.setAge(Integer.parseInt(valueView.getText().toString()));
                current = model[0];
                valueView = (TextView)GuideActivity1.this.findViewCached(R.id.tv_cysl);
                current.setDaynum(Integer.parseInt(valueView.getText().toString()));
                // saveOrUpdate inserts the model when it is new and updates its row when it is
                // already saved.
                model[0].saveOrUpdate();
                if (isSetting) {
                    Intent intent = new Intent();
                    // Result code 1001 with an empty intent tells the caller that the values were
                    // saved.
                    GuideActivity1.this.setResult(1001, intent);
                    GuideActivity1.this.finish();
                } else {
                    // This activity is not finished here, so pressing back in GuideActivity2
                    // returns to it.
                    AnkoInternals.internalStartActivity(GuideActivity1.this, GuideActivity2.class, new Pair[0]);
                }

            }
        });
    }

    /**
     * Calls findViewById only when the id is not cached; a null result is cached as null and
     * searched again next time.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinishEvent(FinishEvent event) {
        this.finish();
    }
}

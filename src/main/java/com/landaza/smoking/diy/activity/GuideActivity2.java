/*
 * Second setup step. Three rulers feed tv_xyjg, tv_cysl and tv_xynum, and the next button parses
 * those texts into money, jynum and hnum on the first stored SmokingjcModel, saves it, and clears
 * the "firstinto" preference flag. In settings mode (the "isseting" extra) it prefills from the
 * stored model, hides the back controls and returns result 1001. Otherwise it opens
 * GuideActivity3. The back controls, bound by GuideActivity2_ViewBinding, finish it, and a
 * FinishEvent from GuideActivity3 also closes it. It never creates the model itself and relies on
 * one already being stored.
 */
package com.landaza.smoking.diy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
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

public final class GuideActivity2 extends BaseActivity {
    /**
     * Starting ruler positions for money, jynum and hnum; in settings mode the stored values
     * replace them first.
     */
    private float money = 15.0F;
    private float jynum = 11.0F;
    private float hnum = 20.0F;
    /**
     * Lazy id-to-view cache used by findViewCached.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide2;
    }

    @Override
    protected void initViews() {
        // Registration lets onFinishEvent receive the FinishEvent posted by GuideActivity3.
        this.registerEventBus();
        ((RulerView)this.findViewCached(R.id.ruler_xyjg)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                TextView textView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_xyjg);
                // Truncates the value, so 15.9 shows as "15"; the saved value is parsed from this
                // text.
                int intValue = (int)value;
                textView.setText(String.valueOf(intValue));
            }
        });
        // Same "isseting" key as GuideActivity1; false when the extra is absent.
        final boolean isSetting = this.getIntent().getBooleanExtra("isseting", false);
        // Used only for prefill; a null result would throw at the getMoney call in settings mode.
        SmokingjcModel model = LitePal.findFirst(SmokingjcModel.class);
        if (isSetting) {
            TextView nextView = (QMUIAlphaTextView)this.findViewCached(R.id.qit_next);
            nextView.setText("完成");
            // Assigned before the rulers' setValue calls, so each ruler opens at its stored value.
            this.money = (float)model.getMoney();
            TextView valueView = (TextView)this.findViewCached(R.id.tv_xyjg);
            valueView.setText(String.valueOf(model.getMoney()));
            this.jynum = (float)model.getJynum();
            valueView = (TextView)this.findViewCached(R.id.tv_cysl);
            valueView.setText(String.valueOf(model.getJynum()));
            this.hnum = (float)model.getHnum();
            valueView = (TextView)this.findViewCached(R.id.tv_xynum);
            valueView.setText(String.valueOf(model.getHnum()));
            TextView backText = (TextView)this.findViewCached(R.id.tv_syb);
            // Hiding both back controls means onClick's finish path can only be reached in the
            // first-run flow.
            backText.setVisibility(View.GONE);
            QMUIAlphaImageButton backButton = (QMUIAlphaImageButton)this.findViewCached(R.id.qib_syb);
            backButton.setVisibility(View.GONE);
        }

        ((RulerView)this.findViewCached(R.id.ruler_xyjg)).setValue(this.money, 0.0F, 200.0F, 1.0F);
        ((RulerView)this.findViewCached(R.id.ruler_cysl)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                // Feeds tv_cysl for jynum; this ruler's setValue call passes 100.0F as its third
                // argument, where the other two rulers pass 200.0F.
                TextView textView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_cysl);
                int intValue = (int)value;
                textView.setText(String.valueOf(intValue));
            }
        });
        ((RulerView)this.findViewCached(R.id.ruler_cysl)).setValue(this.jynum, 0.0F, 100.0F, 1.0F);
        ((RulerView)this.findViewCached(R.id.ruler_xynum)).setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public final void onValueChange(float value) {
                // Feeds tv_xynum for hnum, which GuideActivity3 later divides by.
                TextView textView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_xynum);
                int intValue = (int)value;
                textView.setText(String.valueOf(intValue));
            }
        });
        ((RulerView)this.findViewCached(R.id.ruler_xynum)).setValue(this.hnum, 0.0F, 200.0F, 1.0F);
        ((QMUIAlphaTextView)this.findViewCached(R.id.qit_next)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Re-reads the stored model instead of reusing the prefill one. In the first-run
                // flow it exists because GuideActivity1 saved it; without a stored model, setMoney
                // would throw.
                SmokingjcModel current = LitePal.findFirst(SmokingjcModel.class);
                TextView valueView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_xyjg);
                current.setMoney(Integer.parseInt(valueView.getText().toString()));
                valueView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_cysl);
                current.setJynum(Integer.parseInt(valueView.getText().toString()));
                valueView = (TextView)GuideActivity2.this.findViewCached(R.id.tv_xynum);
                current.setHnum(Integer.parseInt(valueView.getText().toString()));
                // Writes all three fields in one save after they have been set.
                current.saveOrUpdate();
                // Runs in both modes after the save; apply updates the in-memory value at once and
                // writes to disk asynchronously.
                GuideActivity2.this.getSharedPreferences("firstinto", MODE_PRIVATE).edit().putBoolean("firstinto", false).apply();
                if (isSetting) {
                    Intent intent = new Intent();
                    // Result code 1001 with an empty intent tells the caller that the values were
                    // saved.
                    GuideActivity2.this.setResult(1001, intent);
                    GuideActivity2.this.finish();
                } else {
                    // This activity stays on the stack, like GuideActivity1, until a FinishEvent
                    // arrives.
                    AnkoInternals.internalStartActivity(GuideActivity2.this, GuideActivity3.class, new Pair[0]);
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

    @OnClick
    public final void onClick(View view) {
        // Both back controls finish this step, which returns to GuideActivity1 beneath it; falling
        // through into the empty default has no effect.
        switch(view.getId()) {
            case R.id.qib_syb:
            case R.id.tv_syb:
                this.finish();
            default:
        }
    }
}

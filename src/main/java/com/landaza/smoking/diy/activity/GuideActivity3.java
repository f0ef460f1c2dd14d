/*
 * Final guide screen. It reads the stored SmokingjcModel and shows a total count, a money total
 * and a jynum product derived from it. Its onClick, bound by GuideActivity3_ViewBinding, just
 * finishes for the back controls. For the other bound ids it posts FinishEvent to close
 * GuideActivity1 and GuideActivity2, opens MainActivity, and then finishes.
 */
package com.landaza.smoking.diy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;
import com.landaza.smoking.diy.entity.FinishEvent;
import com.landaza.smoking.diy.entity.SmokingjcModel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public final class GuideActivity3 extends BaseActivity {
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide3;
    }

    @Override
    protected void initViews() {
        // Needs a stored model; the first-run flow saves one in both earlier steps.
        SmokingjcModel model = LitePal.findFirst(SmokingjcModel.class);
        // With the defaults age 5 and daynum 5, this is 5 * 365 * 5 = 9125; values of 200 each
        // give 14,600,000.
        int totalCount = model.getAge() * 365 * model.getDaynum();
        TextView textView = (TextView)this.findViewCached(R.id.tv_cynum);
        textView.setText(String.valueOf(totalCount));
        // Double division avoids integer truncation: money 15, hnum 20 and a count of 9125 give 15
        // / 20 * 9125 = 6843.75. An hnum of 0 yields Infinity, or NaN when money is also 0.
        double totalMoney = (double)model.getMoney() / (double)model.getHnum() * (double)totalCount;
        textView = (TextView)this.findViewCached(R.id.tv_cymoney);
        // %.2f uses the default locale, so the decimal separator can be a comma.
        String formatted = String.format("%.2f", totalMoney);
        textView.setText(formatted);
        // With the defaults, 9125 * 11 = 100375; the product is plain int multiplication.
        int totalJynum = totalCount * model.getJynum();
        textView = (TextView)this.findViewCached(R.id.tv_srjy);
        textView.setText(String.valueOf(totalJynum));
    }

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

    @OnClick
    public final void onClick(View view) {
        Intent intent;
        switch(view.getId()) {
            // The back controls skip the block below and only reach the finish call.
            case R.id.qib_syb:
            case R.id.tv_syb:
                break;
            default:
                // Posting first lets the registered GuideActivity1 and GuideActivity2 finish
                // themselves on the main thread.
                EventBus.getDefault().post(new FinishEvent());
                intent = new Intent(GuideActivity3.this.activity, MainActivity.class);
                // CLEAR_TOP removes the activities above an existing MainActivity instance in the
                // task.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
        }

        // Runs for every clicked id, so this screen always closes.
        finish();
    }
}

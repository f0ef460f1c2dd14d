/*
 * Feedback screen: the top-bar back button finishes the activity, and the submit text shows a
 * thank-you toast and then finishes; no view content is read. Views come from findViewCached,
 * which memoizes findViewById by id.
 */
package com.landaza.smoking.diy.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Created on the first findViewCached call; maps each view id to its view.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(R.id.topbar)).setTitle("给点意见");
        ((QMUITopBarLayout)this.findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Calls finish directly, which skips onBackPressed handling.
                FeedbackActivity.this.finish();
            }
        });
        ((TextView)this.findViewCached(R.id.tv_submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // LENGTH_LONG keeps the toast visible after finish runs, because toasts outlive
                // the activity.
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    /**
     * Looks up the cache first and calls findViewById only on a miss. A null result is cached as
     * null, so that id is searched again on the next call.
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
}

/*
 * About screen: initViews titles the top bar, wires its back button, and fills three text views
 * with a fixed version label, a customer-service QQ line built from AppConfig, and working-hours
 * text. Every view is fetched through findViewCached, which memoizes findViewById per id.
 */
package com.landaza.smoking.diy.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;
import com.landaza.smoking.diy.config.AppConfig;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {
    /**
     * Created lazily by findViewCached; its keys are boxed view ids and its values are the views
     * found for them.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initViews() {
        ((QMUITopBarLayout)this.findViewCached(R.id.topbar)).setTitle("关于我们");
        ((QMUITopBarLayout)this.findViewCached(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Goes through onBackPressed, so the activity's normal back handling applies.
                AboutUsActivity.this.onBackPressed();
            }
        });
        TextView textView = (TextView)this.findViewCached(R.id.tv_app_version);
        // The version text is a literal and is not read from package info, so it has to be changed
        // here when the version changes.
        textView.setText("V1.3");
        textView = (TextView)this.findViewCached(R.id.tv_customer_service);
        // Reads AppConfig.customerServiceQq each time the screen is built.
        textView.setText("客服QQ: " + AppConfig.customerServiceQq);
        textView = (TextView)this.findViewCached(R.id.tv_service_des);
        textView.setText("客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！");
    }

    /**
     * Returns the cached view for id and calls findViewById only on a miss. A null lookup result
     * is stored as null, so the next call for that id searches again.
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

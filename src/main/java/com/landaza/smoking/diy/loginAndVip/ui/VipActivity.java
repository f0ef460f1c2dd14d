package com.landaza.smoking.diy.loginAndVip.ui;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;

/**
 * Stand-in for the membership (billing) service's page, which is not rebuilt here: a titled page
 * with a back arrow.
 */
public class VipActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_stand_in;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("开通会员");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}

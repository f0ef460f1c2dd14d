package com.landaza.smoking.diy.loginAndVip.ui;

import android.app.Activity;
import android.content.Intent;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;

/**
 * Stand-in for the sign-in service's registration page, which is not rebuilt here: a titled page
 * with a back arrow.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * @param isForce whether the action that led here needs an account; the stand-in page is the
     *                same either way
     */
    public static void start(Activity activity, boolean isForce) {
        activity.startActivity(new Intent(activity, RegisterActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_stand_in;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("注册");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }
}

/*
 * Entry screen that puts the privacy prompt in front of LauncherActivity. The boolean from
 * showPrivacy picks the path: true means the dialog is showing and its buttons decide, with
 * decline finishing and accept launching then finishing; false means no dialog, so the launch
 * happens at once.
 */
package com.landaza.smoking.diy.activity;

import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;
import com.landaza.smoking.diy.view.PrivacyDialog;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 启动页
 */
public final class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }
        })) {
            AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }
    }
}

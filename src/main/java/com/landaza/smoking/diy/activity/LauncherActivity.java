package com.landaza.smoking.diy.activity;

import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.base.BaseActivity;

import kotlin.Pair;

import org.jetbrains.anko.internals.AnkoInternals;

/**
 * Opens the guide until it has been completed once (GuideActivity2 clears "firstinto"), then the
 * main screen.
 */
public final class LauncherActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        boolean firstInto = getSharedPreferences("firstinto", MODE_PRIVATE).getBoolean("firstinto", true);
        AnkoInternals.internalStartActivity(this, firstInto ? GuideActivity1.class : MainActivity.class, new Pair[0]);
        finish();
    }
}

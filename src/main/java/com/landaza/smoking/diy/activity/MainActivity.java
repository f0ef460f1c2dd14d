/*
 * Shows the home statistics and the clock-in calendar as two pages of one ViewPager, each a
 * fragment served to FragmentListPagerAdapter through the support fragment manager.
 */
package com.landaza.smoking.diy.activity;

import androidx.viewpager.widget.ViewPager;

import com.landaza.smoking.diy.R;
import com.landaza.smoking.diy.adapter.FragmentListPagerAdapter;
import com.landaza.smoking.diy.base.BaseActivity;
import com.landaza.smoking.diy.base.BaseFragment;
import com.landaza.smoking.diy.fragment.ClockInFragment;
import com.landaza.smoking.diy.fragment.HomeFragment;

import java.util.ArrayList;

/**
 * The home statistics and the clock-in calendar, as two pages.
 */
public final class MainActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // List order is page order: index 0 is HomeFragment and index 1 is ClockInFragment, which
        // the tests reach with setCurrentItem(1).
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClockInFragment());
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
    }
}

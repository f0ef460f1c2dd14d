/*
 * Serves a fixed list of fragments to a ViewPager, using the list index as the page position. Page
 * titles come from the titles list only when its size matches the fragment list; otherwise
 * FragmentPagerAdapter's default title is used.
 */
package com.landaza.smoking.diy.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.landaza.smoking.diy.base.BaseFragment;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<String> titles;
    private ArrayList<BaseFragment> fragments;


    /**
     * A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
     */
    public FragmentListPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (this.fragments == null) {
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || titles.size() != fragments.size()) {
            return super.getPageTitle(position);
        }
        return titles.get(position);
    }

}

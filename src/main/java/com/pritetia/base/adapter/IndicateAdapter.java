/*
 * Feeds a FragmentPagerAdapter from a list the caller owns: page i is the fragment at index i, and
 * the page count is the list size.
 */
package com.pritetia.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a fixed list of fragments, one fragment per page.
 */
public class IndicateAdapter extends FragmentPagerAdapter {

    /**
     * Kept as given, not copied, so a change to it is seen only after notifyDataSetChanged on this
     * adapter.
     */
    private final List<Fragment> mFragments;

    public IndicateAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}

/*
 * Pages through a fixed list of prebuilt Views, adding a page's View to the container when it is
 * created and removing it when it is destroyed.
 */
package com.pritetia.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SampleViewPager extends PagerAdapter {

    private List<View> mListViews;

    public SampleViewPager(List<View> mListViews) {
        this.mListViews = mListViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mListViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mListViews.get(position), 0);
        return mListViews.get(position);
    }

    @Override
    public int getCount() {
        return mListViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the View itself as the page key, so an identity comparison is
        // enough to match them.
        return view == object;
    }
}

/*
 * Supplies a pager with a fixed list of ready-made views, where each page is the view at its
 * index. That view is added to the container when the page is instantiated, removed when it is
 * destroyed, and also used as the page's key.
 */
package com.aldator.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuideInvestmentPagerAdapter extends PagerAdapter {
    private List<View> views;

    public GuideInvestmentPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));

        // Returning the view itself as the page key lets isViewFromObject match pages by reference
        // identity.
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

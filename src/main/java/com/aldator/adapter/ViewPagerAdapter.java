/*
 * Serves a fixed list of prebuilt views to a ViewPager. Each page is the list item at its
 * position: it is added to the container on instantiate and removed on destroy. The view itself is
 * the page key, so isViewFromObject compares by identity.
 */
package com.aldator.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

    public List<View> list;

    public ViewPagerAdapter(List<View> list) {
        this.list = list;
    }

    @Override
    public void destroyItem(ViewGroup pContainer, int pPosition, Object pView) {
        ((ViewPager) pContainer).removeView(list.get(pPosition));
    }

    @Override
    public Object instantiateItem(ViewGroup pContainer, int pPosition) {
        final View view = list.get(pPosition);
        // The tag holds the page index on the view itself.
        view.setTag(pPosition);
        pContainer.addView(view);
        return view;
    }

    public List<View> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public List<View> getDataSet() {
        return list;
    }
}

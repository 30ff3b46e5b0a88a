/*
 * Hands a fixed array of emoji grids to a ViewPager as its pages: a grid is attached to the
 * container when its page is created, removed when the page is destroyed, and serves as its own
 * page key.
 */
package com.aldator.common.chatkeyboard.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * Pages of the emoji picker, one grid of emojis per page.
 */
public class EmojiPagerAdapter extends PagerAdapter {

    private final GridView[] mPages;

    public EmojiPagerAdapter(GridView[] pages) {
        mPages = pages;
    }

    @Override
    public int getCount() {
        // The page count is the array length, fixed when the adapter is built.
        return mPages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mPages[position]);
        return mPages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

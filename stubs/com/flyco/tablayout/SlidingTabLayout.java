// Stand-in for FlycoTabLayout 2.1.x (not served here): a scrolling row of titled tabs bound to a support ViewPager,
// with an underline under the current tab and a badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

/**
 * Builds one tab per title, or per adapter page title when no titles are given, and follows the
 * ViewPager as its page-change listener; the selected title is darkened, the strip scrolls to
 * centre a newly selected tab, and the underline slides toward the next tab by the scroll offset.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private String[] titles;
    private int currentTab;
    private float currentPositionOffset;
    private float tabWidthPx = -1;
    private OnTabSelectListener listener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub ignores the styling attributes in attrs, unlike the library, which reads them.
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(TabHelper.INDICATOR);
    }

    /** Binds to vp; the titles come from its adapter's page titles. */
    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        this.viewPager = vp;
        this.titles = null;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Gives vp an adapter over fragments, titled by titles, then binds to it. */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        if (vp == null) {
            throw new IllegalStateException("ViewPager can not be NULL !");
        }
        if (titles == null || titles.length == 0) {
            throw new IllegalStateException("Titles can not be EMPTY !");
        }
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        this.viewPager = vp;
        this.titles = titles;
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the bound ViewPager. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = titles != null ? titles.length : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = titles != null ? titles[i] : adapter.getPageTitle(i);
            FrameLayout tab = TabHelper.newTab(getContext(), title == null ? "" : title);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager.getCurrentItem() != position) {
                        viewPager.setCurrentItem(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = tabWidthPx > 0
                    ? new LinearLayout.LayoutParams((int) tabWidthPx, ViewGroup.LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            tabsContainer.addView(tab, lp);
        }
        currentTab = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = TabHelper.title(tabsContainer.getChildAt(i));
            title.setTextColor(i == currentTab ? TabHelper.TEXT_SELECTED : TabHelper.TEXT_UNSELECTED);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return TabHelper.title(tabsContainer.getChildAt(tab));
    }

    /** Fixes every tab's width, in dp; otherwise the tabs share the width equally. */
    public void setTabWidth(float tabWidth) {
        this.tabWidthPx = TabHelper.dp(getContext(), tabWidth);
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(
                    new LinearLayout.LayoutParams((int) tabWidthPx, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showMsg(int position, int num) {
        if (position < tabsContainer.getChildCount()) {
            TabHelper.showMsg(tabsContainer.getChildAt(position), num);
        }
    }

    public void hideMsg(int position) {
        if (position < tabsContainer.getChildCount()) {
            TabHelper.msg(tabsContainer.getChildAt(position)).setVisibility(View.GONE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position < tabsContainer.getChildCount()) {
            TabHelper.setMsgMargin(tabsContainer.getChildAt(position), leftPadding, bottomPadding);
        }
    }

    /**
     * In this stub an index past the last tab gives null here, and showMsg, hideMsg and
     * setMsgMargin do nothing; the library moves such an index to the last tab.
     */
    public MsgView getMsgView(int position) {
        if (position >= tabsContainer.getChildCount()) {
            return null;
        }
        return TabHelper.msg(tabsContainer.getChildAt(position));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentPositionOffset = positionOffset;
        if (position != currentTab && positionOffset == 0f) {
            currentTab = position;
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0f && viewPager != null && viewPager.getCurrentItem() == currentTab) {
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        float inset = (right - left) / 4f;
        float height = TabHelper.dp(getContext(), 2);
        canvas.drawRect(left + inset, getHeight() - height, right - inset, getHeight(), indicatorPaint);
    }
}

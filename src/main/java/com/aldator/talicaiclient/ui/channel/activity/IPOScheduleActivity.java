/*
 * Shows a titled screen with two tabs of schedule lists, where the routed int ipo_type picks the
 * fragment class, the tab labels and the title. A value of 3 builds two
 * NationalDebtScheduleFragment pages, and any other value builds two IPOScheduleFragment pages.
 * Each page receives ipo_type and a page index, 1 for the first tab and 2 for the second. ARouter
 * must inject ipo_type before initParamsAndView and initTitleBar read it.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.channel.fragment.IPOScheduleFragment;
import com.aldator.talicaiclient.ui.channel.fragment.NationalDebtScheduleFragment;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ipo/schedule")
public class IPOScheduleActivity extends SimpleActivity {
    @BindView(R.id.tabLayout)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.pager)
    public ViewPager mPager;
    @Autowired
    public int ipo_type = 1;

    /**
     * Indexed by ipo_type minus one in initTitleBar, so type 1 maps to entry 0 and type 4 maps to
     * entry 3.
     */
    private String[] titles = {"科创板IPO时间表", "可转债打新时间表", "国债发行时间表", "打新时间表"};

    @Override
    public void initParamsAndView() {

        ArrayList<String> tabs = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (ipo_type == 3) {
            tabs.add("近期发行时间表");
            tabs.add("历史时间表");
            fragments.add(NationalDebtScheduleFragment.newInstance(ipo_type, 1));
            fragments.add(NationalDebtScheduleFragment.newInstance(ipo_type, 2));
        } else {
            // Only type 1 gets the "IPO时间表" label; types 2, 4 and any other value except 3 get
            // "打新时间表".
            tabs.add(ipo_type == 1 ? "IPO时间表" : "打新时间表");
            tabs.add("历史上市表");
            fragments.add(IPOScheduleFragment.newInstance(ipo_type, 1));
            fragments.add(IPOScheduleFragment.newInstance(ipo_type, 2));
        }
        BaseTabAdapter adapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, tabs);

        // Each tab is two fifths of the screen width, converted to dp. For example, a 1080px
        // screen gives 432px before conversion.
        mTabLayout.setTabWidth(DisplayUtils.pxToDp(mContext, DisplayUtils.getScreenWidth(mContext) * 2 / 5));
        mPager.setAdapter(adapter);
        // Keeps pages up to two positions away alive, so both tab fragments stay created while
        // switching.
        mPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mPager);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_iposchedule;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        // The remainder wraps types above 4 back to the start, so type 5 uses index 0. Java's
        // remainder keeps the sign, so ipo_type must be 1 or more to give a valid index.
        bar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText(titles[(ipo_type -1)%titles.length])
                .setRightButtonEnabled(View.INVISIBLE)
                .setBackgroundColor(0xFF4867A0);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullUpToRefresh) {

    }
}

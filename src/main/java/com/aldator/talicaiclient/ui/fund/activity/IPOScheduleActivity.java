/*
 * Shows a two-tab schedule screen, routed at "/ipo/schedule", whose bar title, tab labels and
 * fragments all depend on ipo_type from the launch Intent. initTitleBar picks the bar title from
 * the titles array. initParamsAndView builds the tab labels and fragments, gives them to a
 * BaseTabAdapter on the ViewPager, and links the SlidingTabLayout to that pager.
 */
package com.aldator.talicaiclient.ui.fund.activity;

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
import app.util2.DisplayUtils;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.IPOScheduleFragment;
import com.aldator.talicaiclient.ui.fund.fragment.NationalDebtScheduleFragment;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/ipo/schedule")
public class IPOScheduleActivity extends SimpleActivity {
    @BindView(R.id.tabLayout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mPager;
    /**
     * Bar titles, indexed by ipo_type-1 modulo the array length; the tab labels in
     * initParamsAndView are a separate local list.
     */
    private String[] titles = {"科创板IPO时间表", "可转债打新时间表", "国债发行时间表", "打新时间表"};


    @Autowired
    int ipo_type = 1;

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // Index example: ipo_type 3 gives (3-1)%4 = 2, the third entry, and ipo_type 5 wraps to 0;
        // only values of 1 or more map into the array.
        titleBar.setLeftImageButtonVisibility(View.VISIBLE).setTitleText(titles[(ipo_type-1)%titles.length]).setRightButtonEnabled(View.INVISIBLE).setBackgroundColor(0xFF4867A0);

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_iposchedule;
    }

    @Override
    public void initParamsAndView() {

        ArrayList<String> titles = new ArrayList<>();
        // The first label is "IPO时间表" only for type 1, otherwise "打新时间表"; for type 3 both labels
        // are replaced below.
        titles.add((ipo_type == 1 ?"IPO时间表" : "打新时间表"));
        titles.add("历史上市表");

        List<Fragment> fragments = new ArrayList<>();
        // ipo_type: 1-科创板打新, 2-可转债打新, 3-国债
        if(ipo_type == 3) {
            titles.clear();
            titles.add("近期发行时间表");
            titles.add("历史时间表");
            // The two fragments differ only in their second argument, 1 then 2, and are matched to
            // the labels by position.
            fragments.add(NationalDebtScheduleFragment.newInstance(ipo_type,1));
            fragments.add(NationalDebtScheduleFragment.newInstance(ipo_type,2));
        }else {
            fragments.add(IPOScheduleFragment.newInstance(ipo_type, 1));
            fragments.add(IPOScheduleFragment.newInstance(ipo_type, 2));
        }
        BaseTabAdapter tabAdapter = new BaseTabAdapter(getSupportFragmentManager(), fragments, titles);
        // Each tab gets two fifths of the screen width, divided by density to convert pixels to
        // dp; e.g. 1080 px at density 3 gives 432 / 3 = 144.
        mTabLayout.setTabWidth(DisplayUtils.getScreenWidth(mContext)*2/5 / mContext.getResources().getDisplayMetrics().density);
        mPager.setAdapter(tabAdapter);
        // With only two pages, a limit of 2 keeps both fragments retained while switching tabs.
        mPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mPager);
        // Runs after setViewPager so the indicator starts on the first page.
        mTabLayout.setCurrentTab(0);
    }

    @Override
    public void initInject() {
    }
}

/*
 * Shows reinvestable orders on two swipeable tabs, each holding its own ReinvestOrdersFragment.
 * newInstance(true) backs the "可续投" tab and newInstance(false) backs the "已设置续投" tab. Everything
 * is built locally in initParamsAndView; loadDataFromRemote and initInject are empty, so any data
 * loading happens inside the fragments.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.trade.fragment.ReinvestOrdersFragment;

import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/reinvest/order_list")
public class ReinvestOrdersActivity extends SimpleActivity {
    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;

    private BaseTabAdapter mAdapter;

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // The loading overlay is added before the pages exist; this class never removes it.
        ViewUtils.showOverlayOnLayout(this,llContainer,R.drawable.anim_loading,R.string.loading);
        setPageData();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("可续投产品")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reinvest_orders;
    }


    /**
     * The titles and fragments are paired by index, so the two lists must stay in the same order
     * and have the same length.
     */
    public void setPageData() {
        ArrayList<String> list_title = new ArrayList<>();
        list_title.add("可续投");
        list_title.add("已设置续投");
        List<Fragment> list_fragment = new ArrayList<>();
        list_fragment.add(ReinvestOrdersFragment.newInstance(true));
        list_fragment.add(ReinvestOrdersFragment.newInstance(false));

        mAdapter = new BaseTabAdapter(getSupportFragmentManager(), list_fragment, list_title);
        viewPager.setAdapter(mAdapter);
        // The tab strip is linked after the pager has its adapter, so it can read the page titles.
        tabLayout.setViewPager(viewPager);
        // Keeps both fragments alive while the user switches tabs, so neither page is rebuilt.
        viewPager.setOffscreenPageLimit(2);
    }
}

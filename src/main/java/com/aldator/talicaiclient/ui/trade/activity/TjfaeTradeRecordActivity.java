/*
 * Shows trade records as four tabbed pages, each a TjfaeTradeRecordFragment created with a type
 * number from 1 to 4. initParamsAndView builds matching title and fragment lists, hands them to a
 * tab adapter on the view pager and links the tab strip to the pager. There is no presenter work,
 * and both load methods are empty.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.BaseTabAdapter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.trade.fragment.TjfaeTradeRecordFragment;

import java.util.ArrayList;

/**
 * 天金所 交易记录
 */
@Route(path = "/trade/tjfae_record")
public class TjfaeTradeRecordActivity extends SimpleActivity {
    @BindView(R.id.tablayout)
    public TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    private BaseTabAdapter mBaseTabAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }
    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isManual) {

    }

    @Override
    public void initParamsAndView() {
        // Titles and fragments are paired by position: the first title goes with type 1 and the
        // fourth with type 4. Adding a tab means adding to both lists at the same place.
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> contentFragments = new ArrayList<>();
        titles.add("未到期交易");
        titles.add("全部交易");
        titles.add("充值");
        titles.add("提现");
        contentFragments.add(TjfaeTradeRecordFragment.newInstance(1));
        contentFragments.add(TjfaeTradeRecordFragment.newInstance(2));
        contentFragments.add(TjfaeTradeRecordFragment.newInstance(3));
        contentFragments.add(TjfaeTradeRecordFragment.newInstance(4));
        mBaseTabAdapter = new BaseTabAdapter(getSupportFragmentManager(), contentFragments, titles);
        mViewPager.setAdapter(mBaseTabAdapter);
        // With four pages, a limit of 4 covers the other three pages from any position, so no
        // fragment's view is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(4);
        // Called after setAdapter, so the tab strip is built from pages that already exist.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tjfae_trade_record;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("交易记录").setRightButtonEnabled(View.GONE).setLeftImageButtonVisibility(View.VISIBLE);
    }
}

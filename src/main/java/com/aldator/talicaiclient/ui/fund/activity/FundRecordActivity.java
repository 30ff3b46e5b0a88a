/*
 * Shows fund trade records for one plan on two swipeable pages, each a FundsRecordFragment built
 * with the same plan_id and fund52 flag but opposite boolean modes. The layout's CommonTitleBar
 * replaces the base title bar and acts as the page selector. Its middle selection is 1-based and
 * the pager's pages are 0-based. changeSelectItem and onPageSelected keep the two in step in both
 * directions.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.fund.fragment.FundsRecordFragment;
import com.aldator.talicaiclient.ui.trade.adapter.TradingRecordPageAdapter;

import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fund/record")
public class FundRecordActivity extends SimpleActivity implements ViewPager.OnPageChangeListener {

    /** Bus event: the record lists reload when it is posted. */
    public static class RefreshEvent {
    }

    @Autowired
    public int plan_id;
    @Autowired
    public int isFund52;

    /**
     * True only when isFund52 equals 1.
     */
    private boolean is_fund52;

    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.title_bar)
    public CommonTitleBar mTitleBar;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_funds_record;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean cache) {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Reads the "is_fund52" key with default 0, replacing the value injected under "isFund52".
        // For example, 1 gives is_fund52 true; any other value, or no extra, gives false.
        isFund52 = getIntent().getIntExtra("is_fund52", 0);
        is_fund52 = isFund52 == 1;
        // Re-reads plan_id with default 0, overriding the injected value.
        plan_id = getIntent().getIntExtra("plan_id", 0);

        initTitle();
        List<Fragment> fragmentList = new ArrayList<>();
        // Page 0 gets the true mode and page 1 the false mode.
        fragmentList.add(FundsRecordFragment.newInstance(plan_id, true, is_fund52));
        fragmentList.add(FundsRecordFragment.newInstance(plan_id, false, is_fund52));
        initViewPager(fragmentList);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        // The base title bar is hidden, since the layout's CommonTitleBar is shown instead.
        titleBar.setTitleText("基金交易分红记录").setVisibility(View.GONE);
        changeStyleToWhite();
    }

    private void initTitle() {
        mTitleBar.setWhiteStyle();
        mTitleBar.setBackgroundColor(Color.WHITE);
        // The middle selector is 80dp wide, converted to pixels for the current screen.
        mTitleBar.edit().setMiddleWidth(DisplayUtils.dpToPx(getApplicationContext(), 80.0F));
        mTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View v) {
                finish();
            }

            @Override
            public void onRightButtonClick(View v) {
            }

            @Override
            public void onMiddleSelect(View v, int item) {
                changeSelectItem(item);
            }
        });
        // Selection 1 corresponds to page 0, which the pager shows first.
        mTitleBar.setSelection(1);
    }

    private void initViewPager(List<Fragment> fragmentList) {
        // With only two pages, a limit of 2 keeps both fragments alive while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setAdapter(new TradingRecordPageAdapter(getSupportFragmentManager(), fragmentList));
    }

    // title bar selections are 1-based, pager pages are 0-based
    private void changeSelectItem(int item) {
        // Skips setCurrentItem when the pager already shows the chosen page, e.g. item 2 while
        // page 1 is current.
        if (mViewPager.getCurrentItem() != (item - 1)) {
            mViewPager.setCurrentItem(item - 1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Converts the 0-based page back to the title bar's 1-based selection.
        mTitleBar.setSelection(position + 1);
    }

}

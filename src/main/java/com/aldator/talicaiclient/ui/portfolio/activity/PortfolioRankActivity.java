/*
 * Ranking screen with three tabs, each backed by a PortfolioRankFragment for "yield_acc",
 * "yield_week" or "yield_month". Tab checks and ViewPager swipes update each other, so both show
 * the same position. A loading overlay covers mContainer during setup; showErrorPage replaces it
 * with a network prompt, and closeLoadingPage removes it. loadDataFromRemote fetches nothing
 * itself but posts a RankLoadEvent on the RxBus. Pull-to-refresh only clears its spinner after a
 * fixed delay.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.tabgroup.RoundTabLayout;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.portfolio.adapter.PortfolioRankPageAdapter;
import com.aldator.talicaiclient.ui.portfolio.fragment.PortfolioRankFragment;
import com.aldator.view.TLCSwipeRefreshLayout;

import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

/**
 * 鸡窝排行榜
 *
 */
@Route(path = "/fund/portfolio_rank")
public class PortfolioRankActivity
        extends
        SimpleActivity
        implements
        RoundTabLayout.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {

    @BindView(R.id.roundTabLayout)
    public RoundTabLayout mRoundTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.swipe_container)
    public TLCSwipeRefreshLayout mSwipeContainer;
    @BindView(R.id.ll_container)
    public LinearLayout mContainer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_portfolio_rank;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        initRoundTabLayout();
        initViewPager();

        // 50 dp is converted to pixels for the spinner's resting position, for example 100 px on a
        // density-2 screen. The start offset is 0 and scaling is off.
        int offset = DisplayUtils.dpToPx(getApplicationContext(), 50.0F);
        mSwipeContainer.setProgressViewOffset(false, 0, offset);
        mSwipeContainer.setOnRefreshListener(this);
        mSwipeContainer.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
    }

    private void initRoundTabLayout() {
        // Tab order must match the fragment order in initViewPager, since one position indexes
        // both; the spaces only pad the two shorter labels.
        String[] names = new String[]{"参考总回报", " 周收益 ", " 月收益 "};
        mRoundTabLayout.setBorderColor(0xffffffff);
        mRoundTabLayout.setSelectedBgColor(0xffffffff);
        mRoundTabLayout.setNormalBgColor(0xffDE5881);
        mRoundTabLayout.setTextColor(0xffDE5881, 0xffffffff);
        mRoundTabLayout.setTabTexts(names);
        mRoundTabLayout.setOnCheckedChangeListener(this);
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        list.add(PortfolioRankFragment.newInstance("yield_acc"));
        list.add(PortfolioRankFragment.newInstance("yield_week"));
        list.add(PortfolioRankFragment.newInstance("yield_month"));
        mViewPager.addOnPageChangeListener(this);
        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // recreate them.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new PortfolioRankPageAdapter(getSupportFragmentManager(), list));
        ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
        // The RankLoadEvent constructor discards refreshType, so the 0 carries no data; only the
        // event's arrival matters to subscribers.
        RxBus.getInstance().post(new RankLoadEvent(0));
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("鸡窝排行")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioButton currentRadioButton, int currentPosition) {
        // Skipping the call when the page already matches keeps the tab-to-page-to-tab round trip
        // from setting the same item again.
        if (mViewPager.getCurrentItem() != currentPosition) {
            mViewPager.setCurrentItem(currentPosition);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int i) {
        // Mirrors a swipe back onto the tab bar.
        mRoundTabLayout.setChecked(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The spinner is cleared after 1000 ms, whatever the state of any load that
        // super.onRefresh started.
        mSwipeContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeContainer.setRefreshing(false);
            }
        }, 1000);
    }

    public void showErrorPage() {
        ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.no_content, R.string.prompt_check_network);
    }

    public void closeLoadingPage() {
        ViewUtils.dismissOverlay(this);
    }

    /**
     * As a non-static inner class, each event holds a reference to the activity that created it.
     */
    public class RankLoadEvent {
        public RankLoadEvent(int refreshType) {
        }
    }
}

/*
 * Shows a two-page transaction record screen. initParamsAndView reads an optional activity_id
 * extra, builds two TradingRecordFragment pages from it and links the tab strip to the pager. A
 * pull on the swipe layout calls onRefresh. When the network is up, onRefresh broadcasts
 * EventType.refresh on the default EventBus and stops the spinner after a fixed delay, so the
 * pages must reload in response to that event. Neither load method fetches anything here.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.app.AldatorApplication;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.trade.adapter.TradingRecordPageAdapter;
import com.aldator.talicaiclient.ui.trade.fragment.TradingRecordFragment;
import com.aldator.utils.PromptManager;
import com.aldator.view.TLCSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import app.util2.AppUtils;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mySaving/records")
public class TradingRecordActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tablayout)
    public TabLayout mTablayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_all_record_bottom)
    public LinearLayout llAllRecord_bottom;
    @BindView(R.id.swipe_container)
    public TLCSwipeRefreshLayout mSwipeLayout;


    /**
     * The two pages in tab order; filled once in initParamsAndView and passed to the pager
     * adapter.
     */
    private List<Fragment> mFragments;
    private String activity_id;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public int getLayoutResID() {
        return R.layout.activity_trading_record;
    }

    @Override
    public void initParamsAndView() {
        // With no extra, or an empty one, the bottom bar is shown; any non-empty id hides it.
        activity_id = getIntent().getStringExtra("activity_id");
        if (!TextUtils.isEmpty(activity_id)) {
            llAllRecord_bottom.setVisibility(View.GONE);
        } else {
            llAllRecord_bottom.setVisibility(View.VISIBLE);
        }
        mFragments = new ArrayList<>();
        // Both pages get the same activity_id and differ only in the boolean flag; the first one
        // added becomes the first tab.
        mFragments.add(TradingRecordFragment.newInstance(activity_id, true));
        mFragments.add(TradingRecordFragment.newInstance(activity_id, false));
        initViewPager();
        // Must come after initViewPager has set the adapter, because the tabs are built from the
        // adapter's pages.
        mTablayout.setupWithViewPager(mViewPager);

        //SwipeRefreshLayout 设置
        int progressViewStartOffset = DisplayUtils.dpToPx(getApplicationContext(), 50.0F);//设置loading动画圈距顶部的距离
        // The spinner travels from 0 to 50 dp below the top, with no scaling.
        mSwipeLayout.setProgressViewOffset(false, 0, progressViewStartOffset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
    }

    private void initViewPager() {
        // A limit of 2 keeps both pages alive while the other is shown, so neither is rebuilt on a
        // tab switch.
        mViewPager.setOffscreenPageLimit(2);
        TradingRecordPageAdapter mRecordAdapter = new TradingRecordPageAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mRecordAdapter);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("交易记录").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFromRegion) {

    }

    @Override
    public void onRefresh() {
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            // The spinner stops after a fixed 1200 ms, not when the pages finish loading.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // unbind on the binding class nulls this field, which can happen before the
                    // delayed task runs; hence the check.
                    if (null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }, 1200L);
        } else {
            // Offline: warn and stop the spinner at once, without posting the refresh event.
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }
}

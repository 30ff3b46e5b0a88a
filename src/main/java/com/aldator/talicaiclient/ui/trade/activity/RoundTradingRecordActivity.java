/*
 * Trade record screen for one challenge round. Two record fragments share a tab bar and view
 * pager. Both are built from the same activity id and round number and differ only in a boolean
 * flag. A pull to refresh is not sent to the fragments directly: it posts a refresh event on the
 * EventBus for any subscriber. The spinner is then stopped on a fixed delay instead of waiting for
 * a reply.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.aldator.talicaiclient.ui.trade.fragment.RoundTradingRecordFragment;
import com.aldator.utils.PromptManager;
import com.aldator.view.TLCSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import app.util2.AppUtils;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/trade/round_record")
public class RoundTradingRecordActivity extends SimpleActivity implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tablayout)
    public TabLayout mTablayout;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_all_record_bottom)
    public LinearLayout llAllRecord_bottom;

    @BindView(R.id.swipe_container)
    public TLCSwipeRefreshLayout mSwipeLayout;

    private List<Fragment> mFragments;
    private String activity_id;
    /**
     * Defaults to round 1, both here and when the intent lacks the round_no extra.
     */
    private int round_no = 1;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_coupon_history_record;
    }

    @Override
    public void initParamsAndView() {
        activity_id = getIntent().getStringExtra("activity_id");
        round_no = getIntent().getIntExtra("round_no",1);
        // The bottom record bar is hidden in the shared layout unless a screen turns it on.
        llAllRecord_bottom.setVisibility(View.VISIBLE);
        mFragments = new ArrayList<>();
        // The first tab uses true and the second uses false. Tab titles and paging come from
        // TradingRecordPageAdapter.
        mFragments.add(RoundTradingRecordFragment.newInstance(activity_id,true,round_no));
        mFragments.add(RoundTradingRecordFragment.newInstance(activity_id,false,round_no));
        mViewPager.setAdapter(new TradingRecordPageAdapter(getSupportFragmentManager(), mFragments));
        mTablayout.setupWithViewPager(mViewPager);
        // A limit of 2 keeps both pages alive off screen, so both fragments can receive the
        // refresh event even when one is not visible.
        mViewPager.setOffscreenPageLimit(2);
        // The spinner is pushed down 50dp from the top of the layout, converted to pixels for the
        // current screen density.
        int progressViewOffset = DisplayUtils.dpToPx(this.getApplicationContext(), 50.0F);
        mSwipeLayout.setProgressViewOffset(false, 0, progressViewOffset);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFirstTime) {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("交易记录")
                .setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onRefresh() {
        // Connectivity is checked first. When offline, no refresh event is posted and the spinner
        // is stopped at once.
        if (AppUtils.isNetworkConnected(AldatorApplication.appContext)) {
            EventBus.getDefault().post(EventType.refresh);
            // The spinner is cleared after 1200 ms regardless of when or whether the fragments
            // finish loading. The null check covers a swipe layout cleared by unbinding before the
            // delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(null != mSwipeLayout) {
                        mSwipeLayout.setRefreshing(false);
                    }
                }
            }, 1200);
        } else {
            PromptManager.showNetworkToast(this, R.string.prompt_check_network);
            mSwipeLayout.setRefreshing(false);
        }
    }

}

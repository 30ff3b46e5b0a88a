/*
 * 我的基金页面 for one 52-week challenge plan: it shows the yield rate, the plan's total amount, the
 * total profit, the last update date and a list of the funds held. The base activity drives setup:
 * initParamsAndView prepares the list and a loading overlay, and loadDataFromRemote asks the
 * presenter for plan_id's position. Results return through the MyFundsContract.View methods.
 * setNetPositionInfo stores the bean that setPagePart later reads, so setPagePart does nothing
 * until that bean exists. The title bar's right button opens this plan's records, and tapping a
 * fund row opens that fund's detail page.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.presenter.fund.MyFundsContract;
import com.aldator.talicaiclient.ui.fund.adapter.MyFundsAdapter;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.fund.presenter.FundsPresenterDelegate;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.BindMobileNavigator;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 我的基金页面
 */

@Route(path = "/fund/weeklychallenge/position")
public class MyFund52WeekActivity extends BaseActivity<FundsPresenterDelegate> implements MyFundsContract.View {

    /**
     * Set by ARouter autowiring, then read again in initParamsAndView with a default of 0. If the
     * extra is missing, the plan id ends up 0.
     */
    @Autowired
    public int plan_id;
    @BindView(R.id.tv_total_money)
    public RiseNumberTextView mTvTotalMoney;
    @BindView(R.id.tv_plan_amount)
    public TextView mTvPlanAmount;
    @BindView(R.id.tv_earnings)
    public MultiColorTextView mTvEarnings;
    @BindView(R.id.tv_update_time)
    public TextView mTvUpdateTime;
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ll_prompt)
    public LinearLayout mLlPrompt;
    @BindView(R.id.rl_open_account)
    public RelativeLayout mRlOpenAccount;

    @BindView(R.id.ll_container)
    public FrameLayout mLlContainer;

    /**
     * Null until setNetPositionInfo first runs; setPagePart returns early while it is null.
     */
    private NetPositionBean mNetPositionBean;

    /**
     * Created on the first non-empty fund list only, so the footer spacer is added once.
     */
    private MyFundsAdapter mFundsAdapter;

    @Override
    public boolean isRefreshable() {
        // Returns true so the base class treats the page as refreshable; setNetPositionInfo ends
        // the refresh state with setRefreshing(false).
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_fund52_week;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Re-reads the extra with a default of 0, which replaces any value autowiring left when
        // the extra is absent.
        plan_id = getIntent().getIntExtra("plan_id", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        FlexibleDividerDecoration fdd = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_my_fund_divider_height)
                .build();
        mRecyclerView.addItemDecoration(fdd);
        // Stops the list from joining nested scrolling with an enclosing scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        //点击并链接到基金信息页
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a ListBean; its fund code and is_fund_52
                // = true go to the fund detail route.
                NetPositionBean.ListBean listBean = (NetPositionBean.ListBean) adapter.getItem(position);
                ARouter.getInstance().build("/fund/detail")
                        .withString("id", listBean.getCode())
                        .withBoolean("is_fund_52",true)
                        .navigation();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The overlay stays up until setNetPositionInfo dismisses it; no other method here removes
        // it.
        ViewUtils.showOverlayOnLayout(mContext, mLlContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("52周基金挑战")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("记录")
                .setTitleStyle(TitleBar.TitleStyle.BLUE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean flag) {
        // The refresh flag is ignored: every load, first or refresh, requests the same plan_id.
        mPresenter.loadMyNetPositionInfo(plan_id);
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Opens the record page for this plan, with is_fund52 passed as the int 1.
        ARouter.getInstance()
                .build("/fund/record")
                .withInt("is_fund52",1)
                .withInt("plan_id",plan_id)
                .navigation();
    }

    @OnClick({R.id.btn_open_account})
    public void onViewClicked(View v) {
        // Only btn_open_account is bound to this handler, but the id check keeps other views from
        // triggering the bind-mobile flow.
        if (v.getId() == R.id.btn_open_account) {
            BindMobileNavigator.openBindMobilePageIfNeeded(mContext, null);
        }
    }

    @Override
    public void setNotice(NoticeBean noticeResult) {
    }

    @Override
    public void setPagePart(boolean isTradable) {
        // Without the stored position info there is no has_bought flag to check.
        if (mNetPositionBean == null) {
            return;
        }
        //判断是否显示 开通快捷购买
        if (!mNetPositionBean.isHas_bought()) {
            if (!isTradable) {
                mLlPrompt.setVisibility(View.VISIBLE);
            } 
        }
    }

    @Override
    public void setNetPositionInfoNew(List<FundPositionRecordBean.FactorsBean> factorsList) {

    }

    @Override
    public void setNetPositionInfo(NetPositionBean netPositionInfo) {
        setRefreshing(false);
        ViewUtils.dismissOverlay(mContext);
        mNetPositionBean = netPositionInfo;
        //收益率
        mTvTotalMoney.setText(NumberFormatter.formatPercent(netPositionInfo.getYield_rate()));
        //计划的总金额
        mTvPlanAmount.setText(NumberFormatter.formatGroupedAmount(netPositionInfo.getTotal_amount(), 2));
        //总收益
        mTvEarnings.setText(NumberFormatter.formatAmount(netPositionInfo.getTotal_profit()));
        // update_time is passed as-is to DateUtils2, and the label reads "<yyyy-MM-dd> 更新".
        long updateTime = netPositionInfo.getUpdate_time();
        String date = DateUtils2.formatTimestamp("yyyy-MM-dd", updateTime);
        String time = String.format("%s 更新", date);
        mTvUpdateTime.setText(time);
    }

    private View createFooterView() {
        TextView view = new TextView(this);
        // LayoutParams sizes are in pixels, so this empty TextView adds a 50-pixel blank spacer at
        // the end of the list.
        LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
        view.setLayoutParams(layoutParam);
        return view;
    }

    @Override
    public void setFundListInfo(List<NetPositionBean.ListBean> fundList) {
        //列表为空时显示提示
        if (fundList.isEmpty()) {
            mLlPrompt.setVisibility(View.VISIBLE);
            if (mFundsAdapter != null) {
                mFundsAdapter.notifyDataSetChanged(fundList, isRefresh);
            }
            return;
        }
        mLlPrompt.setVisibility(View.GONE);
        // The first non-empty list builds the adapter and its footer. Later lists pass the
        // inherited isRefresh flag to the adapter's notifyDataSetChanged.
        if (mFundsAdapter == null) {
            mFundsAdapter = new MyFundsAdapter(fundList);
            mFundsAdapter.addFooterView(createFooterView());
            mRecyclerView.setAdapter(mFundsAdapter);
        } else {
            mFundsAdapter.notifyDataSetChanged(fundList, isRefresh);
        }
    }

    @Override
    public void setFundListInfoNew(List<FundPositionRecordBean.PositionsFundsBean> positionsFundsBeen) {

    }

    @Override
    public void setOperationsData(String tipContent, List<FundPositionRecordBean.OpertionsBean> operationResult, FundPositionRecordBean.OpertionsBean closestOperation) {

    }

    @Override
    public void gotoOpeningAccountPage(AccountBean accountInfo) {
        // The account info travels as a Serializable extra under "account_info".
        ARouter.getInstance().build("/fund/open")
                .withSerializable("account_info", accountInfo)
                .navigation();
    }
}

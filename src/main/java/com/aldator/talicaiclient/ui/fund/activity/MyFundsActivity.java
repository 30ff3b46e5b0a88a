/*
 * Shows the user's fund holdings: total money, yesterday's and cumulative earnings, a list of
 * positions, and links to related fund pages. initParamsAndView prepares the list and covers the
 * content with a loading overlay, and loadDataFromRemote asks the presenter for position data.
 * Results come back through the contract methods. setNetPositionInfo stores the bean that
 * setPagePart later reads, so setPagePart has no effect until a bean has arrived. Refresh and
 * finish events from the bus start another remote load. Several contract callbacks are left empty.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundPositionRecordBean;
import com.aldator.talicaiclient.model.bean.NetPositionBean;
import com.aldator.talicaiclient.model.bean.NoticeBean;
import com.aldator.talicaiclient.model.bean.event.FinishActivityType;
import com.aldator.talicaiclient.model.bean.event.RefreshType;
import com.aldator.talicaiclient.presenter.fund.MyFundsContract;
import com.aldator.talicaiclient.ui.fund.adapter.MyFundsAdapter;
import com.aldator.talicaiclient.ui.wallet.fragment.WalletChannelFragment;
import com.aldator.talicaiclient.widget.MultiColorTextView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.fund.presenter.MyFundsPresenter;
import app.util.BindMobileNavigator;
import app.util.DateUtils2;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Locale;

/**
 * 我的基金页面
 */
@Route(path = "/fund/mine")
public class MyFundsActivity extends BaseActivity<MyFundsPresenter> implements MyFundsContract.View {

    /**
     * Optional binding: the layout may lack this view, so every use is null-checked.
     */
    @Nullable
    @BindView(R.id.tv_total_money)
    public RiseNumberTextView mTvTotalMoney;

    @BindView(R.id.tv_yesterday_earnings)
    public TextView mTvYesterdayEarnings;

    @BindView(R.id.tv_accumulated_earnings)
    public TextView mTvAccumulatedEarnings;

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_yesterday)
    public MultiColorTextView mTvYesterday;

    @BindView(R.id.tv_yesterday_percent)
    public MultiColorTextView mTvYesterdayPercent;

    @BindView(R.id.tv_total)
    public MultiColorTextView mTvTotal;

    @BindView(R.id.tv_total_percent)
    public MultiColorTextView mTvTotalPercent;

    @BindView(R.id.ll_container)
    public View ll_container;

    @BindView(R.id.ll_prompt)
    public View ll_prompt;

    @BindView(R.id.tv_goto_hot_fund)
    public TextView mTvGotoHotFund;

    /**
     * Optional binding, shown only to users who are not authenticated; it is touched only through
     * changeOpenAccountLayoutState.
     */
    @Nullable
    @BindView(R.id.rl_open_account)
    public View rl_open_account;

    @BindView(R.id.tv_title_time)
    public TextView tvTitleTime;

    /**
     * Optional binding; setPagePart toggles it through changeWalletContainerState.
     */
    @Nullable
    @BindView(R.id.ll_wallet_container)
    public LinearLayout llWalletContainer;

    /**
     * Created on the first setFundListInfo call; later calls reuse it, so the footer is added only
     * once.
     */
    public MyFundsAdapter mFundsAdapter;
    /**
     * Last bean passed to setNetPositionInfo; setPagePart reads its has_bought flag.
     */
    private NetPositionBean mNetPositionBean;
    /**
     * Looked up in the layout during initParamsAndView when hasWallet is true; setNetPositionInfo
     * asks it whether the user is a member.
     */
    private WalletChannelFragment mWalletFragment;

    /**
     * Filled from the "source" extra by the ARouter injector and handed to presenter.track only
     * after a complete display.
     */
    @Autowired
    public String source;

    /**
     * Does nothing when the layout has no open-account view, so callers need no null check.
     */
    private void changeOpenAccountLayoutState(int visibility) {
        if (rl_open_account != null) {
            rl_open_account.setVisibility(visibility);
        }
    }

    private void changeWalletContainerState(int visibility) {
        if (llWalletContainer != null) {
            llWalletContainer.setVisibility(visibility);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_my_funds;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        mTitleBar.setTitleText("我的基金").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * The list is given nested scrolling off so it moves with its scrolling parent. The overlay
     * over ll_container stays until setNetPositionInfo dismisses it.
     */
    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        addItemDecoration();
        mRecyclerView.setNestedScrollingEnabled(false);
        addOnItemTouchListener();
        if (hasWallet()) {
            mWalletFragment = (WalletChannelFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_wallet);
        }
        ViewUtils.showOverlayOnLayout(mContext, ll_container, R.drawable.anim_loading, R.string.loading);
    }

    /**
     * Returns true, so the wallet fragment lookup and the membership check in setNetPositionInfo
     * always run.
     */
    public boolean hasWallet() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefreshable) {
        // The spinner stays on until setNetPositionInfo turns it off. The isRefreshable flag is
        // not read, so every call loads the same way.
        setRefreshing(true);
        mPresenter.loadMyNetPositionInfo(-1);
    }

    /**
     * The spinner and overlay are cleared before any early return, so neither stays on screen.
     * Unauthenticated users see only the open-account view. Authenticated users who have never
     * bought and are not wallet members see only the prompt. A null increment stops the update
     * after the prompt is hidden. Only when all three checks pass are the numbers, the date and
     * the tracking call reached.
     */
    @Override
    public void setNetPositionInfo(NetPositionBean bean) {
        this.mNetPositionBean = bean;
        setRefreshing(false);
        ViewUtils.dismissOverlay(mContext);
        if (!bean.is_authenticated()) {
            changeOpenAccountLayoutState(View.VISIBLE);
            return;
        }
        changeOpenAccountLayoutState(View.GONE);
        if (hasWallet() && !bean.isHas_bought() && !mWalletFragment.isMember()) {
            ll_prompt.setVisibility(View.VISIBLE);
            return;
        }
        ll_prompt.setVisibility(View.GONE);
        NetPositionBean.IncrementBean increment = bean.getIncrement();
        if (increment == null) {
            return;
        }

        if (mTvTotalMoney != null) {
            // Locale.US keeps '.' as the decimal separator so Double.parseDouble can read the
            // result. A comma locale would give "1234,57", which does not parse. Example: 1234.567
            // formats as "1234.57", and 1234.57f is passed together with the exact total.
            String pre = String.format(Locale.US, "%.2f", bean.getTotal_money());
            mTvTotalMoney.setDuration(900);
            mTvTotalMoney.startRiseFloat((float) Double.parseDouble(pre), bean.getTotal_money());
        }

        // Yesterday's percent goes into mTvYesterday and its amount into mTvYesterdayPercent; the
        // total pair is filled the same way.
        mTvYesterday.setPercentText(increment.getSingle_day_percent(), 2);
        mTvYesterdayPercent.setText(increment.getSingle_day(), 2);
        mTvTotal.setPercentText(increment.getTotal_percent(), 2);
        mTvTotalPercent.setText(increment.getTotal(), 2);

        String time = DateUtils2.formatTimestamp("更新时间  yyyy-MM-dd", bean.getDate());
        tvTitleTime.setText(time);

        // Tracking is reached only after a full display, so the early returns above never report
        // the source.
        mPresenter.track(source);
    }

    /**
     * Ignored until setNetPositionInfo has stored a bean, and it changes nothing for users who
     * have bought. For users who have not bought, a non-member gets the prompt and a hidden wallet
     * container, and a member gets the wallet container shown.
     */
    @Override
    public void setPagePart(boolean isMember) {
        if (mNetPositionBean == null) {
            return;
        }
        if (!mNetPositionBean.isHas_bought()) {
            if (!isMember) {
                ll_prompt.setVisibility(View.VISIBLE);
                changeWalletContainerState(View.GONE);
            } else {
                changeWalletContainerState(View.VISIBLE);
            }
        }
    }

    /**
     * Left empty: this screen is filled by setNetPositionInfo and setFundListInfo instead.
     */
    @Override
    public void setNetPositionInfoNew(List<FundPositionRecordBean.FactorsBean> factors) {

    }

    @Override
    public void setFundListInfoNew(List<FundPositionRecordBean.PositionsFundsBean> data) {

    }

    /**
     * The first call builds the adapter with a spacer footer and attaches it. Later calls pass the
     * list and the inherited isRefresh flag to the adapter's notifyDataSetChanged.
     */
    @Override
    public void setFundListInfo(List<NetPositionBean.ListBean> data) {
        if (mFundsAdapter == null) {
            mFundsAdapter = new MyFundsAdapter(data);
            mFundsAdapter.addFooterView(createFooterView());
            mRecyclerView.setAdapter(mFundsAdapter);
        } else {
            mFundsAdapter.notifyDataSetChanged(data, isRefresh);
        }
    }

    @Override
    public void setOperationsData(String title, List<FundPositionRecordBean.OpertionsBean> data, FundPositionRecordBean.OpertionsBean operation_info) {

    }

    ///////////////  Util Methods ///////////////

    public View createFooterView() {
        // A full-width spacer 50 pixels tall with an opaque light gray background.
        View view = new View(this);
        view.setBackgroundColor(0xfff6f6f6);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 50));
        return view;
    }

    /**
     * Items are cast to NetPositionBean.ListBean, so the adapter must hold that type.
     * Fund-of-funds items open /fof/position with their FOF code and nickname. All other items
     * open /fund/detail with their code and a fixed source label.
     */
    public void addOnItemTouchListener() {
        OnItemClickListener itemClickListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                NetPositionBean.ListBean item = (NetPositionBean.ListBean) adapter.getItem(position);
                if (item.isIs_fof()) {
                    ARouter.getInstance().build("/fof/position")
                            .withString("code", item.getFof_code())
                            .withString("name", item.getNickname())
                            .navigation();
                } else {
                    ARouter.getInstance().build("/fund/detail")
                            .withString("id", item.getCode())
                            .withString("source", "我的基金页")
                            .navigation();
                }

            }
        };
        mRecyclerView.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Draws a divider between rows, with its color and height taken from resources.
     */
    public void addItemDecoration() {
        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_my_fund_divider_height)
                .build();
        mRecyclerView.addItemDecoration(decoration);

    }


    @Override
    public void registerEvent() {
        // Both bus events lead to the same remote reload, which also restarts the spinner.
        addRxBusSubscribe(RefreshType.class, new Consumer<RefreshType>() {
            @Override
            public void accept(RefreshType refreshType) throws Exception {
                loadDataFromRemote(true);
            }
        });
        addRxBusSubscribe(FinishActivityType.class, new Consumer<FinishActivityType>() {
            @Override
            public void accept(FinishActivityType finishActivityType) throws Exception {
                loadDataFromRemote(true);
            }
        });
    }

    @OnClick({R.id.ll_optional_fund, R.id.ll_schedule, R.id.ll_record, R.id.tv_goto_hot_fund, R.id.btn_open_account})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_optional_fund:
                RouteNavigator.openFundFavorite();
                break;

            case R.id.ll_record:
                ARouter.getInstance().build("/fund/record").navigation();
                break;

            case R.id.ll_schedule:
                ARouter.getInstance().build("/fund/schedule_plan_record").navigation();
                break;
            case R.id.tv_goto_hot_fund:
                RouteNavigator.openFundService();
                break;
            case R.id.btn_open_account:
                // The bind-mobile navigator receives the context and null as its second argument.
                BindMobileNavigator.openBindMobilePageIfNeeded(mContext, null);
                break;
        }
    }

    @Override
    public void gotoOpeningAccountPage(AccountBean data) {
        // The account bean travels as a Serializable extra under "account_info".
        ARouter.getInstance().build("/fund/open").withSerializable("account_info", data).navigation();
    }

    @Override
    public void setNotice(NoticeBean noticeBean) {

    }

}

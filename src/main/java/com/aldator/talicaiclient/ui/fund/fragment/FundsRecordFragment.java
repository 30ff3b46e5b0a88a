/*
 * Shows a paged, pull-to-refresh list of fund trade or dividend records, choosing which presenter
 * request to make from flags read out of the fragment arguments. The static factories write those
 * flags into a Bundle, onCreate copies them into fields, and loadDataFromRemote branches on them
 * to call the presenter. The presenter answers through setTradingRecordData or
 * setDividendRecordData, which create an adapter on the first non-empty page and hand later pages
 * to it; notifySingleItem swaps one shown trade record in place. The loading and empty overlays
 * are keyed by class name plus the deal flag.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.fund.FundsRecordContract;
import com.aldator.talicaiclient.ui.fund.activity.FundRecordActivity;
import com.aldator.talicaiclient.ui.fund.adapter.FundsRecordAdapter;

import app.fund.presenter.FundRecordPresenter;
import app.util.RouterNavigator;
import app.util2.ViewUtils;

import java.util.List;

/**
 * 通用的 基金交易记录
 */
public class FundsRecordFragment extends BaseFragment<FundRecordPresenter> implements FundsRecordContract.View {
    /**
     * Bundle keys shared by the factories and onCreate; a key that the chosen factory did not
     * write reads back as false, or as 0 for the plan id.
     */
    private static final String ARG_PARAM1 = "isDealRecords";
    private static final String ARG_PARAM2 = "is_confirmed";
    private static final String IS_FUND_52 = "is_fund_52";
    private static final String IS_WALLET = "is_wallet";
    private static final String PLAN_ID = "plan_id";

    private boolean isDealRecords;
    //true的时候获取已确认记录
    private boolean is_confirmed;
    private boolean is_wallet;
    private boolean is_fund52;
    private String trade_type;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    /**
     * One adapter per data setter; each setter creates and updates only its own.
     */
    private FundsRecordAdapter mDividendRecordAdapter;
    private FundsRecordAdapter mTradingRecordAdapter;

    private String fund_code;
    private String fof_code;
    private int plan_id;
    private String plan_type;

    /**
     * Chains down to the three-flag factory with confirmed and wallet both false, e.g.
     * newInstance(true) stores deal true, confirmed false and wallet false.
     */
    public static FundsRecordFragment newInstance(boolean isDeal){
        return newInstance(isDeal, false);
    }
    /**
     * @param isDeal true:交易记录  false:分红记录
     */
    public static FundsRecordFragment newInstance(boolean isDeal, boolean isConfirmed) {
        return newInstance(isDeal, isConfirmed, false);
    }

    public static FundsRecordFragment newInstance(boolean isDeal, boolean isConfirmed, boolean isWalletProduct) {
        FundsRecordFragment fragment = new FundsRecordFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, isDeal);
        args.putBoolean(ARG_PARAM2, isConfirmed);
        args.putBoolean(IS_WALLET, isWalletProduct);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Writes only the plan id, deal and fund-52 flags, so confirmed and wallet read back as false
     * in onCreate.
     */
    public static FundsRecordFragment newInstance(int plan_id, boolean isDeal, boolean is_fund52) {
        FundsRecordFragment fragment = new FundsRecordFragment();
        Bundle args = new Bundle();
        args.putInt(PLAN_ID, plan_id);
        args.putBoolean(ARG_PARAM1, isDeal);
        args.putBoolean(IS_FUND_52, is_fund52);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        // The fund-52 flag is checked first, so it wins over the wallet flag; both of its branches
        // send the fixed product code together with the plan id.
        if(is_fund52){
            if(isDealRecords) {
                mPresenter.loadWalletRecordList(start, "f_007", trade_type,plan_id);
            }else{
                mPresenter.loadDividendsRecordList(start, "f_007", plan_id);
            }
        }else if(is_wallet){
            // Wallet lists always go through the wallet record request, whatever the deal flag is.
            mPresenter.loadWalletRecordList(start, "m_wallet", trade_type);
        }else {
            if (isDealRecords) {
                // Only the general trade branch needs the user id, which it reads from shared
                // preferences under "user_id".
                long user_id = AldatorApplication.getSharedPreferencesLong("user_id");
                mPresenter.loadTradingRecordList(user_id, start, fund_code, fof_code, trade_type, plan_type, is_confirmed);
            } else {
                mPresenter.loadDividendsRecordList(start, fund_code);
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_funds_deal_record;
    }

    @Override
    public void initParamsAndView() {
        // The overlay key is the runtime class name plus the flag, e.g. "FundsRecordFragmenttrue"
        // for a trade list, so trade lists, dividend lists and subclasses keep separate overlays;
        // the setters must build the same key to dismiss it.
        ViewUtils.showOverlayByName(this.getClass().getSimpleName() + isDealRecords, mRecyclerView, R.drawable.anim_loading, R.string.loading);
        mRecyclerView.setOnRefreshListener(this);
        // Pulling is allowed only from the end, so the list gets load-more gestures; refresh
        // events reach the listener set above.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setFocusable(false);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touched position is moved back by one before the adapter is read, e.g.
                // touching row 3 reads item 2; the cast assumes every item is a FundRecordBean.
                FundRecordBean item = (FundRecordBean) adapter.getItem(position - 1);
                // Trade records marked as transfers open the detail route with the whole bean;
                // other items open the trade result screen unless their item type is 4, in which
                // case the tap opens nothing.
                if (item instanceof TradingRecordBean && ((TradingRecordBean) item).isIs_trans()) {
                    ARouter.getInstance()
                            .build("/fund/record/detail")
                            .withSerializable("trading_record", item)
                            .navigation();
                } else if (item.getItemType() != 4) {
                    RouterNavigator.openTradeResultWithRecord(item,
                            (is_wallet ? 1 : 2),
                                    is_fund52);
                }

            }
        });
    }

    @Override
    public void setDividendRecordData(List<FundRecordBean> list) {
        ViewUtils.dismissOverlayByName(this.getClass().getSimpleName() + isDealRecords);
        // An empty first page shows the no-record overlay and returns before any adapter exists,
        // so the next response takes this creation path again; once an adapter exists, empty pages
        // go to it.
        if (mDividendRecordAdapter == null) {
            if (list.isEmpty()) {
                ViewUtils.showOverlayByName(this.getClass().getSimpleName() + isDealRecords,
                        mRecyclerView, R.drawable.no_content, R.string.prompt_no_dividend_record_info);
                return;
            }
            mDividendRecordAdapter = new FundsRecordAdapter(list);
            mRecyclerView.setAdapter(mDividendRecordAdapter);
        } else {
            // Passes the base class's isRefresh state to the adapter along with the page.
            mDividendRecordAdapter.notifyDataSetChanged(list, isRefresh);
        }
        // The second argument is whether the page held at least 20 records, e.g. 20 gives true and
        // 12 gives false.
        mRecyclerView.onRefreshComplete(isRefresh, list.size() >= 20);
        setRefreshing(false);
    }

    @Override
    public void setTradingRecordData(List<FundRecordBean> list) {
        ViewUtils.dismissOverlayByName(this.getClass().getSimpleName() + isDealRecords);
        if (mTradingRecordAdapter == null) {
            if (list.isEmpty()) {
                ViewUtils.showOverlayByName(this.getClass().getSimpleName() + isDealRecords,
                        mRecyclerView, R.drawable.no_content, R.string.prompt_no_deal_record_info);
                return;
            }
            // Unlike the dividend adapter, the trade adapter is told whether this is a wallet
            // list.
            mTradingRecordAdapter = new FundsRecordAdapter(is_wallet, list);
            mRecyclerView.setAdapter(mTradingRecordAdapter);
        } else {
            mTradingRecordAdapter.notifyDataSetChanged(list, isRefresh);
        }
        mRecyclerView.onRefreshComplete(isRefresh, list.size() >= 20);
        setRefreshing(false);
    }

    @Override
    public void notifySingleItem(FundRecordBean recordBean) {
        if (mTradingRecordAdapter != null) {
            // Removing and then inserting at the bean's own position keeps the list size, so the
            // bean must carry the index it was shown at; nothing happens until the trade adapter
            // exists.
            FundRecordBean deltedBean =  mTradingRecordAdapter.getData().remove(recordBean.getPosition());
            // For wallet lists, the replacement bean takes the fund name and trade type from the
            // entry it replaces, so those shown values stay the same.
            if(is_wallet && recordBean instanceof TradingRecordBean && deltedBean instanceof TradingRecordBean){
                ((TradingRecordBean) recordBean).setFund_name(((TradingRecordBean) deltedBean).getFund_name());
                ((TradingRecordBean) recordBean).setTrade_type(((TradingRecordBean) deltedBean).getTrade_type());
            }
            mTradingRecordAdapter.getData().add(recordBean.getPosition(), recordBean);
            mTradingRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every flag stays false and the plan id stays 0, which selects the
        // general dividend request.
        if (getArguments() != null) {
            isDealRecords = getArguments().getBoolean(ARG_PARAM1);
            is_confirmed = getArguments().getBoolean(ARG_PARAM2);
            is_wallet = getArguments().getBoolean(IS_WALLET);
            is_fund52 = getArguments().getBoolean(IS_FUND_52);
            plan_id = getArguments().getInt(PLAN_ID);
        }
    }

    @Override
    public void refreshData(FundRecordActivity.RefreshEvent obj) {
        // An external refresh event repeats the branch choice in loadDataFromRemote, passing true
        // as the load-more argument.
        loadDataFromRemote(true);
    }
}

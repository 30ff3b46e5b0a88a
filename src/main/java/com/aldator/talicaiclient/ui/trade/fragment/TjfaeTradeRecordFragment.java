/*
 * Lists one of four record kinds chosen by an int argument: undue orders, all orders, recharges or
 * withdrawals. onCreate reads the kind, initParamsAndView shows a loading overlay keyed by class
 * name plus kind, and loadDataFromRemote passes the offset, the remote flag and the kind to the
 * presenter. The presenter answers with order rows through setOrederList or cash-value rows
 * through setCashValueList. Each setter dismisses the overlay, builds its adapter on the first
 * result or updates it afterward, and reports whether more rows may follow.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TjfaeCashValueRecordBean;
import com.aldator.talicaiclient.presenter.trade.TjfaeTradeRecordContract;
import com.aldator.talicaiclient.ui.trade.adapter.TjfaeCashValueAdapter;
import com.aldator.talicaiclient.ui.trade.adapter.TjfaeTradeRecordAdapter;

import presenter.trade.TjfaeTradeRecordPresenter;
import app.util2.ViewUtils;

import java.util.List;

public class TjfaeTradeRecordFragment extends BaseFragment<TjfaeTradeRecordPresenter> implements TjfaeTradeRecordContract.View {
    /**
     * These four values serve both as mParam and as the orderStatus the presenter passes back to
     * the setters.
     */
    public static final int ORDER_UNDUE = 1;
    public static final int ORDER_ALL = 2;
    public static final int ORDER_RECHARGE = 3;
    public static final int ORDER_WITHDRAW = 4;

    /**
     * The key is shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM = "param";

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;

    private int mParam;
    private TjfaeTradeRecordAdapter tradeRecordAdapter;
    private TjfaeCashValueAdapter cashValueAdapter;

    public static TjfaeTradeRecordFragment newInstance(int param) {
        TjfaeTradeRecordFragment fragment = new TjfaeTradeRecordFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_tjfae_trade_record;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The name is the class name plus the kind, for example "TjfaeTradeRecordFragment3"; the
        // setters dismiss by class name plus orderStatus, so the overlay only goes away when
        // orderStatus equals mParam.
        ViewUtils.showOverlayByName(getClass().getSimpleName() + mParam, mRecyclerView, R.drawable.anim_loading, R.string.loading);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Recharge and withdrawal rows open nothing; other rows open the detail route,
                // with the position shifted down by one before the lookup.
                if(mParam != ORDER_RECHARGE && mParam != ORDER_WITHDRAW){
                    OrderBean orderBean = (OrderBean) adapter.getItem(position - 1);
                    ARouter.getInstance().build("/trade/record/detail")
                            .withSerializable("order_info", orderBean)
                            .navigation();
                }

            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean remoteLoad) {
        mPresenter.getTradeRecord(start, remoteLoad, mParam);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments mParam stays 0, which matches none of the four kinds.
            mParam = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public void setOrederList(List<OrderBean> list,int orderStatus) {
        setRefreshing(false);
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + orderStatus);
        if (null == tradeRecordAdapter) {
            // The adapter is told whether these are undue orders.
            tradeRecordAdapter = new TjfaeTradeRecordAdapter(list, orderStatus == ORDER_UNDUE);
            mRecyclerView.setAdapter(tradeRecordAdapter);
            if (list.isEmpty()) {
                // An empty first result shows the no-content overlay and returns before
                // onRefreshComplete is called.
                ViewUtils.showOverlayByName(getClass().getSimpleName() + mParam, mRecyclerView, R.drawable.no_content, R.string.no_trade_record);
                return;
            }
        } else {
            tradeRecordAdapter.notifyDataSetChanged(list, isRefresh);
        }
        // More is assumed to remain only when the row count is a multiple of 20; for example, 20
        // rows pass true and 13 pass false.
        mRecyclerView.onRefreshComplete(isRefresh, tradeRecordAdapter.getItemCount() % 20 == 0);
    }

    @Override
    public void setCashValueList(List<TjfaeCashValueRecordBean> list,int orderStatus) {
        setRefreshing(false);
        ViewUtils.dismissOverlayByName(getClass().getSimpleName() + orderStatus);
        if (null == cashValueAdapter) {
            cashValueAdapter = new TjfaeCashValueAdapter(list,orderStatus);
            mRecyclerView.setAdapter(cashValueAdapter);
            if (list.isEmpty()) {
                // The empty message is the recharge text for ORDER_RECHARGE and the withdrawal
                // text for any other kind.
                ViewUtils.showOverlayByName(getClass().getSimpleName() + mParam, mRecyclerView, R.drawable.no_content, orderStatus == ORDER_RECHARGE ? R.string.no_trade_recharge: R.string.no_trade_withdraw);
                return;
            }
        } else {
            cashValueAdapter.notifyDataSetChanged(list, isRefresh);
        }
        mRecyclerView.onRefreshComplete(isRefresh, cashValueAdapter.getItemCount() % 20 == 0);
    }
}

/*
 * Shows a user's fund operation records as a list that loads further pages from its end.
 * newInstance packs the page size, the user id and a title flag into the arguments, and onCreate
 * reads them back. initParamsAndView sets up the list. loadDataFromRemote asks the presenter for a
 * page, and the presenter answers through setOperationHistoryData. That callback creates or
 * updates the adapter, shows or hides the title row, and decides whether another page is offered.
 * Tapping a trading row opens the fund detail route, and the record link opens the full history
 * route.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.portfolio.OperationHistoryContract;
import com.aldator.talicaiclient.ui.portfolio.adapter.OperationHistoryAdapter;

import app.portfolio.OperationHistoryPresenter;

import java.util.List;

@Deprecated
public class OperationHistoryFragment extends BaseFragment<OperationHistoryPresenter> implements OperationHistoryContract.View {

    private static final String ARG_PARAM1 = "limit";
    private static final String ARG_PARAM2 = "user_id";
    private static final String ARG_PARAM3 = "show_title";
    private int limit;
    private long userId;
    private boolean show_title;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    private OperationHistoryAdapter mOperationHistoryAdapter;
    @BindView(R.id.rl_title)
    public View rl_title;

    /**
     * Two-argument form: show_title is false, so setOperationHistoryData never touches the title
     * row's visibility.
     */
    public static OperationHistoryFragment newInstance(int limit, long id) {
        return newInstance(limit, id, false);
    }

    public static OperationHistoryFragment newInstance(int limit, long id, boolean isShowTitle) {
        OperationHistoryFragment fragment = new OperationHistoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, limit);
        args.putLong(ARG_PARAM2, id);
        args.putBoolean(ARG_PARAM3, isShowTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Starts in PULL_FROM_END mode. setOperationHistoryData switches the list to DISABLED when
        // limit is 1.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext));
        // The fragment itself receives the list's refresh and load-more callbacks.
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is shifted back by one and clamped at zero. Positions 0 and 1
                // therefore both read the first item, and position 3 reads item 2.
                int index = position - 1;
                if (index < 0) {
                    index = 0;
                }
                FundRecordBean recordBean = (FundRecordBean) adapter.getItem(index);
                // Only TradingRecordBean rows whose item type is not 4 navigate. Any other record
                // type, including a null item (instanceof is false for null), returns without
                // action.
                if (!(recordBean instanceof TradingRecordBean) || recordBean.getItemType() == 4) {
                    return;
                }
                // The fund code becomes the "id" extra of the fund detail route.
                String id = ((TradingRecordBean) recordBean).getFund_code();
                ARouter.getInstance().build("/fund/detail").withString("id", id).navigation();
            }
        });
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Requests limit rows from the inherited start offset. The isRefresh parameter is not
        // forwarded, and the last argument is always true.
        mPresenter.loadOperationHistoryInfo(userId, start, limit, true);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_operation_history;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The default of 20 applies only when arguments exist but lack the key. newInstance
            // always sets it.
            limit = getArguments().getInt(ARG_PARAM1, 20);
            userId = getArguments().getLong(ARG_PARAM2);
            show_title = getArguments().getBoolean(ARG_PARAM3);
        }
    }

    @OnClick(R.id.tv_portfolio_operation_record)
    public void onViewClicked() {
        // Opens the full history screen for the same user, passed as "user_id".
        ARouter.getInstance().build("/fund/operation/history").withLong("user_id", userId).navigation();
    }

    @Override
    public void setOperationHistoryData(List<FundRecordBean> fundRecordBeen) {
        // The title row is managed only when show_title was requested. It hides when a refresh
        // returns nothing, and it shows for any other result, including an empty page loaded at
        // the end.
        if (show_title) {
            if (isRefresh && fundRecordBeen.isEmpty()) {
                rl_title.setVisibility(View.GONE);
            } else {
                rl_title.setVisibility(View.VISIBLE);
            }
        }
        // The adapter is created on the first non-empty result. An empty first result completes
        // the refresh with no further page and returns here.
        if (mOperationHistoryAdapter == null) {
            if (fundRecordBeen.isEmpty()) {
                mRecyclerView.onRefreshComplete(isRefresh, false);
                return;
            } else {
                mOperationHistoryAdapter = new OperationHistoryAdapter(fundRecordBeen);
                mRecyclerView.setAdapter(mOperationHistoryAdapter);
            }
        } else {
            // Later results go to the existing adapter together with isRefresh.
            mOperationHistoryAdapter.notifyDataSetChanged(fundRecordBeen, isRefresh);
        }
        // A limit of 1 turns pulling off entirely. Otherwise another page is offered only when at
        // least limit rows arrived: a full page keeps paging on, a short one ends it.
        if (limit == 1) {
            mRecyclerView.setMode(EXRecyclerView.Mode.DISABLED);
        } else {
            // For example, with limit 20, a 20-row page keeps loading enabled and a 7-row page
            // ends it.
            mRecyclerView.onRefreshComplete(isRefresh, fundRecordBeen.size() >= limit);
        }
    }
}

/*
 * Lists the user's exchange records in pages of 20. The end-of-list pull and the refresh gesture
 * both reach loadDataFromRemote through onLoadMore and onRefresh. It asks PointsService for
 * records starting at 0, or at the adapter's current item count when loading more. setData builds
 * the adapter on the first non-empty result and passes it the gold_total given to invoke. After
 * that it replaces or appends the data and decides whether another page may exist. A loading view
 * appears in onCreate and is later swapped for the list, a no-records view or a no-network view.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.aldator.adapter.TradeRecordAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TradeInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointsService;
import com.aldator.utils.LoadingUtils;

public class TradeRecordActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private TradeRecordAdapter mTradeRecordAdapter;
    private TextView mTv_regulation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_trade_record));
        setContentView(R.layout.activity_trade_record);
        super.onCreate(savedInstanceState);
        initSubViews();
        LoadingUtils.showStatusView(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }


    public static void invoke(Context context, int goldTotal) {
        Intent intent = new Intent(context, TradeRecordActivity.class);
        intent.putExtra("gold_total", goldTotal);
        context.startActivity(intent);
    }

    /**
     * Without a gold total, 0 is passed to the adapter.
     */
    public static void invoke(Context context) {
        invoke(context, 0);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        // PULL_FROM_END makes the list fire onLoadMore when pulled at its end, as well as
        // onRefresh.
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        // page holds an item offset here, not a page index. For example, with 40 records loaded, a
        // load-more asks for 20 records from offset 40, and a refresh asks from 0.
        page = 0;
        if (mTradeRecordAdapter != null && !isRefresh) {
            page = mTradeRecordAdapter.getItemCount();
        }
        PointsService.getTradeRecords(page, 20, new ResponseCallback<TradeInfo>() {
            @Override
            public void onSuccess(int code, TradeInfo tradeInfo) {
                setData(tradeInfo, isRefresh);
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                // The no-network view is shown for failed refreshes and failed load-mores alike.
                LoadingUtils.showStatusView(TradeRecordActivity.this, mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
            }
        });

    }


    private void setData(TradeInfo tradeInfo, boolean isRefresh) {
        boolean hasNext = false;
        // An empty load-more ends the list; otherwise an empty response shows the no-records view
        // and returns before onRefreshComplete.
        if (tradeInfo.getTrades() == null || tradeInfo.getTrades().isEmpty()) {
            if (!isRefresh && mTradeRecordAdapter != null && mTradeRecordAdapter.getItemCount() > 0) {
                mRecyclerView.onRefreshComplete(isRefresh, false);
                return;
            }
            LoadingUtils.showStatusView(this, mRecyclerView, R.drawable.no_content, R.string.prompt_no_exchange_record);
            return;
        }
        // The gold total is only read here, when the adapter is first created. Later calls hand
        // the adapter the new trades with isRefresh, which decides whether to replace or append.
        if (mTradeRecordAdapter == null) {
            int goldTotal = getIntent().getIntExtra("gold_total", 0);
            mTradeRecordAdapter = new TradeRecordAdapter(this, tradeInfo.getTrades(), goldTotal);
            mRecyclerView.setAdapter(mTradeRecordAdapter);
        } else {
            mTradeRecordAdapter.notifyDataSetChanged(tradeInfo.getTrades(), isRefresh);
        }
        // More pages are assumed only when the count is a multiple of 20. For example, 40 items
        // gives true and 37 gives false. With exactly 40 records in total, the extra request comes
        // back empty and is closed by the empty load-more branch above.
        hasNext = mTradeRecordAdapter.getItemCount() % 20 == 0;
        mRecyclerView.onRefreshComplete(isRefresh, hasNext);
        // This removes the loading view shown in onCreate, and also any earlier no-network view.
        LoadingUtils.hideStatusView(this);
    }

}

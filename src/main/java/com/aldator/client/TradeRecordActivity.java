/*
 * Lists the user's past redemptions in a recycler view that loads more from the end in pages of
 * 20. loadDataFromRemote asks MallApi.getUserTrades for 20 records starting at an offset. setData
 * then either creates the adapter or hands it the new rows, ends the refresh and removes the
 * loading overlay. The balance passed at launch reaches the adapter only when it is first created,
 * and each return to the screen after a pause reloads from the start.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.TradeRecordAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TradeInfo;

import app.network.TypedCallback;
import app.api.MallApi;
import app.util2.ViewUtils;

/**
 * 历史记录
 */

@Route(path = "/points/exchange/records")
public class TradeRecordActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private TradeRecordAdapter mTradeRecordAdapter;
    private EXRecyclerView_ mRecyclerView;
    private TextView mTv_regulation;
    /**
     * Stays false until the first pause, so only returns to the screen trigger the reload in
     * onResume.
     */
    private boolean isBackRefresh = false;

    public static void invoke(Context context) {
        invoke(context, 0);
    }

    /**
     * The balance is stored as gold_total and read once, when the adapter is built; the
     * one-argument overload passes 0.
     */
    public static void invoke(Context context, int goldTotal) {
        Intent intent = new Intent(context, TradeRecordActivity.class);
        intent.putExtra("gold_total", goldTotal);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_trade_record));
        setContentView(R.layout.activity_trade_record);

        super.onCreate(savedInstanceState);
        initSubViews();
        ViewUtils.showOverlayOnLayout(TradeRecordActivity.this,mRecyclerView,R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
    }
    /**
     * A null or empty list ends loading more once pages are shown; otherwise it shows the
     * empty-state overlay and returns before the adapter or refresh state is touched.
     */
    private void setData(TradeInfo data, boolean isRefresh) {
        if (data.getTrades()== null || data.getTrades().isEmpty()) {
            if (!isRefresh && mTradeRecordAdapter != null) {
                mRecyclerView.onRefreshComplete(isRefresh, false);
                return;
            }
            ViewUtils.showOverlayOnLayout(TradeRecordActivity.this,mRecyclerView,R.drawable.no_content,R.string.prompt_no_exchange_record);
            return;
        }

        if (mTradeRecordAdapter == null) {
            int goldTotal = getIntent().getIntExtra("gold_total", 0);
            mTradeRecordAdapter = new TradeRecordAdapter(TradeRecordActivity.this, data.getTrades(), goldTotal);
            mRecyclerView.setAdapter(mTradeRecordAdapter);
        } else {
            mTradeRecordAdapter.notifyDataSetChanged(data.getTrades(), isRefresh);
        }

        // The second argument is true only when the row count is a multiple of the page size 20:
        // 40 rows give true, 37 give false.
        mRecyclerView.onRefreshComplete(isRefresh,mTradeRecordAdapter.getItemCount()%20==0);
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isBackRefresh) {
            loadDataFromRemote(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isBackRefresh = true;
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // The offset is 0 on refresh or before any adapter exists. Otherwise it is the number of
        // rows already shown, e.g. 20 after the first page.
        page = mTradeRecordAdapter == null || refresh ? 0 : mTradeRecordAdapter.getItemCount();
        MallApi.getUserTrades(page, 20, new TypedCallback<TradeInfo>() {
            @Override
            public void onSuccess(int code, TradeInfo obj) {
                setData(obj, refresh);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // A failed request ends the refresh and covers the list with the network-error
                // overlay.
                mRecyclerView.onRefreshComplete(refresh, true);
                ViewUtils.showOverlayOnLayout(TradeRecordActivity.this,mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }
    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }
}

/*
 * Shows the user's points records in a paged list that loads more when pulled from the end. init
 * binds the list and registers this activity as its refresh listener. onRefresh and onLoadMore
 * both go to loadDataFromRemote, which requests 20 records and passes a success to setData and a
 * failure to the overlay logic. The adapter is created on the first non-empty result and reused
 * after that, and overlays show the loading, empty or network state over the list.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.adapter.BaseExAdapter;
import com.aldator.adapter.PointsStatementAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.StatementInfo;

import app.network.TypedCallback;
import app.api.MallApi;
import app.util2.ViewUtils;

@Route(path = "/points/records")
public class PointsStatementActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private PointsStatementAdapter mStatementAdapter;

    /**
     * Starts the screen with no extras; the same screen is also registered under a route path.
     */
    public static void invoke(Context context) {
        context.startActivity(new Intent(context, PointsStatementActivity.class));
    }

    /**
     * An empty or null flow list completes the refresh state with no more to load and returns
     * early. The no-content overlay is shown only on a refresh or when nothing was loaded yet.
     */
    private void setData(StatementInfo result, final boolean refresh) {
        if (result.getFlows() == null || result.getFlows().isEmpty()) {
            mRecyclerView.onRefreshComplete(refresh, false);
            if (refresh || mStatementAdapter == null) {
                ViewUtils.showOverlay(this, mRecyclerView, R.drawable.no_content, R.string.prompt_no_gold_record);
            }
            return;
        }

        BaseExAdapter adapter = mStatementAdapter;

        if (null == adapter) {
            mStatementAdapter = new PointsStatementAdapter(this, result.getFlows());
            mRecyclerView.setAdapter(mStatementAdapter);
        } else {
            mStatementAdapter.notifyDataSetChanged(result.getFlows(), refresh);
        }

        // More pages are assumed while the item count is a multiple of 20: 40 items allows loading
        // more, 35 does not.
        mRecyclerView.onRefreshComplete(refresh, mStatementAdapter.getItemCount() % 20 == 0);
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        super.loadDataFromLocal(refresh);
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // A refresh, or no adapter yet, sends 0; otherwise it sends the current item count, so
        // with 40 shown the next request passes 40.
        page = (mStatementAdapter == null || refresh) ? 0 : mStatementAdapter.getItemCount();
        MallApi.getPointsRecords(page, 20, new TypedCallback<StatementInfo>() {

            @Override
            public void onFailure(int realCode, ErrorInfo errorMsg) {
                // Without an adapter, load-more stays enabled so a later pull can retry; the
                // network overlay only covers an empty screen, so loaded items stay visible.
                mRecyclerView.onRefreshComplete(refresh, mStatementAdapter == null || mStatementAdapter.getItemCount() % 20 == 0);
                if (mStatementAdapter == null) {
                    ViewUtils.showOverlay(PointsStatementActivity.this, mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
                }
            }

            @Override
            public void onSuccess(int realCode, StatementInfo result) {
                setData(result, refresh);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(PointsStatementActivity.this.getString(R.string.title_point_record));
        setContentView(R.layout.activity_points_statement);
        super.onCreate(savedInstanceState);
        initSubViews();

        // The loading overlay stays until setData dismisses it or a failed first request replaces
        // it.
        ViewUtils.showOverlay(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onLoadMore() {
        loadDataFromRemote(false);
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }
}

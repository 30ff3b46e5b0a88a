/*
 * Shows the user's coin flow records in a list that loads more when pulled from the end, fetched
 * from PointsService 20 at a time. init binds the list and sets this activity as its refresh
 * listener. onRefresh and onLoadMore both go through loadDataFromRemote. setData creates the
 * adapter on the first data or passes new rows to it, then ends the pull and hides the loading
 * overlay or swaps it for a prompt.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aldator.adapter.PointsStatementAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.StatementInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointsService;
import com.aldator.utils.LoadingUtils;

/**
 * 金币流水记录
 */
public class PointsStatementActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener{
    private PointsStatementAdapter mStatementAdapter;
    private EXRecyclerView_ mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.title_point_record));
        setContentView(R.layout.activity_points_statement);
        super.onCreate(savedInstanceState);
        initSubViews();
        // The loading animation covers the list until setData or the error callback replaces or
        // hides it.
        LoadingUtils.showLoading(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    public static void invoke(Context context) {
        Intent intent = new Intent(context, PointsStatementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        // Only pulling from the end is enabled, so the user pulls to load the next page.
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
        super.loadDataFromLocal(isRefresh);
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        // page is an offset, not a page number: 0 on refresh, otherwise the count of rows already
        // shown, so 40 loaded rows request the next 20 starting at 40.
        page = 0;
        if (mStatementAdapter != null && !isRefresh) {
            page = mStatementAdapter.getItemCount();
        }
        PointsService.getStatements(page, 20, new ResponseCallback<StatementInfo>() {
            @Override
            public void onSuccess(int statue, StatementInfo object) {
                setData(object, isRefresh);
            }

            @Override
            public void onError(int statue, ErrorInfo error) {
                // With rows already shown, an error only ends the pull; otherwise the list area
                // shows the no-network prompt.
                if (mStatementAdapter != null && mStatementAdapter.getItemCount() > 0) {
                    mRecyclerView.onRefreshComplete(isRefresh, mStatementAdapter.getItemCount() % 20 == 0);
                } else {
                    LoadingUtils.showLoading(PointsStatementActivity.this,
                            mRecyclerView, R.drawable.no_network, R.string.prompt_check_network);
                }
            }
        });
    }

    private void setData(StatementInfo object, boolean isRefresh) {
        if (object.getFlows() != null && !object.getFlows().isEmpty()) {
            if (mStatementAdapter == null) {
                mStatementAdapter = new PointsStatementAdapter(this, object.getFlows());
                mRecyclerView.setAdapter(mStatementAdapter);
            } else {
                mStatementAdapter.notifyDataSetChanged(object.getFlows(), isRefresh);
            }
            // The second argument says whether more may follow: a row count that is an exact
            // multiple of the page size 20 allows further loading, so 40 rows allow it and 37 rows
            // do not.
            mRecyclerView.onRefreshComplete(isRefresh, mStatementAdapter.getItemCount() % 20 == 0);
            LoadingUtils.hideLoading(this);
        } else if (!isRefresh && mStatementAdapter != null && mStatementAdapter.getItemCount() > 0) {
            // An empty load-more page keeps the existing rows and ends the pull with nothing more.
            mRecyclerView.onRefreshComplete(isRefresh, false);
        } else {
            // An empty or null flow list with no rows shown displays the no-content prompt.
            LoadingUtils.showLoading(this, mRecyclerView, R.drawable.no_content, R.string.prompt_no_gold_record);
        }
    }
}

/*
 * Shows the "others" list of a GHCouponsInfo handed over by the opening screen, with no network
 * call of its own. invoke puts the info into the intent under "couponsInfo", and onCreate reads it
 * back before setup. Refresh and load-more both end in loadDataFromRemote. It shows an empty-state
 * view when the list is missing or empty, and otherwise passes the list to setData. setData builds
 * the adapter on first use and afterwards reloads it with the same list.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.aldator.adapter.GHCoupons12HistoryAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.utils.LoadingUtils;

/**
 * 历史攒钱券
 */

public class GHCouponsHistoryActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private GHCouponsInfo mCouponsInfo;

    private GHCoupons12HistoryAdapter mGHCouponsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_history_list);
        // Read before super.onCreate and initSubViews, so the field is set before any base-class
        // setup runs. invoke is the launcher that supplies this extra.
        mCouponsInfo = (GHCouponsInfo) getIntent().getExtras().get("couponsInfo");
        super.onCreate(savedInstanceState);
        setTitle("历史攒钱券");
        initSubViews();
    }

    public static void invoke(Context context, GHCouponsInfo info) {
        Intent intent = new Intent(context, GHCouponsHistoryActivity.class);
        intent.putExtra("couponsInfo", info);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {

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

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // A null info, a null "others" list and an empty list all lead to the same empty-state
        // view.
        if (mCouponsInfo == null || mCouponsInfo.getOthers() == null || mCouponsInfo.getOthers().size() == 0) {
            showNoData();
            return;
        }
        // The rows always come from the info passed in, so every refresh or load-more shows the
        // same list again.
        setData(true);
    }

    private void setData(boolean isRefresh) {
        if (mGHCouponsAdapter == null) {
            // The adapter is created once and keeps the list it was given. Later calls reuse it
            // through its own notifyDataSetChanged.
            mGHCouponsAdapter = new GHCoupons12HistoryAdapter(mCouponsInfo.getOthers(), 1000);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(mCouponsInfo.getOthers(), isRefresh);
        }

        // The flag is true only when the adapter count is an exact multiple of 20: 40 items give
        // true and 35 give false.
        mRecyclerView.onRefreshComplete(isRefresh,
                mGHCouponsAdapter.getItemCount() % 20 == 0);

        LoadingUtils.hideStatusView(this);
    }

    private void showNoData() {
        // Shows the empty-state view over the list with the no-history message.
        LoadingUtils.showStatusView(this, mRecyclerView, R.drawable.no_content, R.string.gh_coupon_no_history);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

/*
 * Lists the coupons the user holds for one activity id, fetched through CouponApi, under a header
 * with links to the rules page and the history screen. invoke passes the id; onCreate reads it,
 * runs setup and shows a loading view until the first answer arrives. Only refresh loads anything,
 * since onLoadMore is empty. Each answer is kept in mCouponsInfo, and its wallets go to setData or
 * to the empty-state view. A tap on the history link passes the last answer to
 * GHCouponsHistoryActivity, which shows that answer's "others" list.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.GHCoupons12Adapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.LoadingUtils;

/**
 * 持有的攒钱券
 */

public class GHCouponsOwnActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private GHCouponsInfo mCouponsInfo;
    /**
     * Activity id from the launching intent, sent with every coupon request.
     */
    private String mActivitiesId;
    private GHCoupons12Adapter mGHCouponsAdapter;
    private View viewHistoryheader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_own_list);
        // Read before super.onCreate so the id is in place before base-class setup and before any
        // load.
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        super.onCreate(savedInstanceState);
        setTitle("攒钱券");
        initSubViews();

        // Covers the list until loadContent answers. onSuccess hides it, and onError replaces it
        // with the no-network view.
        LoadingUtils.showStatusView(this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    public static void invoke(Context context, String activitiesId) {
        Intent intent = new Intent(context, GHCouponsOwnActivity.class);
        intent.putExtra("activitiesId", activitiesId);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // This view and the header's view share one id, so both reach the same history case in
        // onClick.
        findViewById(R.id.tv_coupons_history).setOnClickListener(this);
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);

        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        View headerView = View.inflate(this, R.layout.gh_layout_flows_list_header, null);
        headerView.findViewById(R.id.v_coupons_rule).setOnClickListener(this);
        viewHistoryheader = headerView.findViewById(R.id.tv_coupons_history);
        viewHistoryheader.setOnClickListener(this);

        mRecyclerView.addHeaderView(headerView);
    }

    private void loadContent(final boolean isRefresh) {
        // The second argument is 2 here and 1 in the selection screen; the request is otherwise
        // the same.
        CouponApi.getCoupons(mActivitiesId, 2, new ResponseCallback<GHCouponsInfo>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo result) {
                // 隐藏loading
                LoadingUtils.hideStatusView(GHCouponsOwnActivity.this);

                // Stored even when it has no wallets, so the history link can still pass the
                // "others" list on.
                mCouponsInfo = result;
                if (result.getWallets() != null) {
                    setData(result, isRefresh);
                } else if (isRefresh) {
                    showNoData();
                }
            }

            @Override
            public void onError(int status, ErrorInfo error) {
                // 显示没有网络
                LoadingUtils.showStatusView(GHCouponsOwnActivity.this, findViewById(R.id.recyclerView),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadContent(isRefresh);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_coupons_history:
                // Until the first successful answer mCouponsInfo is null, and the history screen
                // then shows its empty-state view.
                GHCouponsHistoryActivity.invoke(this, mCouponsInfo);
                break;
            case R.id.v_coupons_rule:
            case R.id.tv_coupons_rules:
                // Both rule views, in the header and in the empty-state container, open the same
                // rules page.
                WebPageActivity.invoke(this, "https://www.saver.example/webview/coupon_save_rules");
                break;
        }
    }

    private void setData(GHCouponsInfo couponsInfo, boolean isRefresh) {
        if (mGHCouponsAdapter == null) {
            // Checked only while no adapter exists. Once the adapter is built, an empty wallet
            // list is passed to it like any other answer.
            if (couponsInfo.getWallets() == null
                    || couponsInfo.getWallets().size() <= 0) {
                showNoData();
                return;
            }
            mGHCouponsAdapter = new GHCoupons12Adapter(couponsInfo.getWallets(), 1000);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(couponsInfo.getWallets(), isRefresh);
        }

        // True only when the adapter count is a multiple of 20: 20 gives true and 7 gives false.
        mRecyclerView.onRefreshComplete(isRefresh,
                mGHCouponsAdapter.getItemCount() % 20 == 0);

        LoadingUtils.hideStatusView(this);
    }

    private void showNoData() {
        // Shows the empty-state container and sends its rule links to onClick.
        findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_nodata_container).setOnClickListener(this);
        findViewById(R.id.v_coupons_rule).setOnClickListener(this);
        findViewById(R.id.tv_coupons_rules).setOnClickListener(this);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

/*
 * Shows the coupon list for one activity id passed in the launching intent. A remote fetch fills a
 * pull-to-load recycler view whose header links to coupon history. The latest response is kept so
 * the history screen can be opened with it. A loading overlay appears before each fetch and is
 * replaced by the list, a no-network prompt, or an empty footer when nothing comes back.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.GHCoupons12Adapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.LoadingUtils;

public class TwelveCouponsActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private EXRecyclerView_ mRecyclerView;
    private GHCoupons12Adapter mGHCouponsAdapter;
    private String mActivitiesId;
    private GHCouponsInfo mCouponsInfo;

    /**
     * Starts this screen with the id under the "activityId" extra, which onCreate reads back with
     * the same key.
     */
    public static void invoke(Context context, String id) {
        Intent intent = new Intent(context, TwelveCouponsActivity.class);
        intent.putExtra("activityId", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit12_coupons);
        // Read before super.onCreate, so the id is already set if the base class starts a load
        // from there.
        mActivitiesId = getIntent().getStringExtra("activityId");
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_regulation).setOnClickListener(this);
        // The header is inflated without a parent, so its history button is wired to this activity
        // here rather than through the content view.
        View headView = View.inflate(this, R.layout.layout_ratecoupon_container, null);
        headView.findViewById(R.id.fl_coupon_history).setOnClickListener(this);
        mRecyclerView.addHeaderView(headView);
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        // Every load, whether first or refresh, goes through loadContent with the same flag.
        loadContent(refresh);
    }

    private void loadContent(final boolean refresh) {
        LoadingUtils.show(this, findViewById(R.id.recyclerView), R.drawable.anim_loading, R.string.prompt_loading);
        CouponApi.getActivityCoupons(mActivitiesId, 2, new ResponseCallback<GHCouponsInfo>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo couponsInfo) {
                LoadingUtils.hide(TwelveCouponsActivity.this);
                mCouponsInfo = couponsInfo;
                // A null wallet list shows the empty footer only on a refresh; a non-refresh load
                // with no list leaves the screen as it was.
                if (couponsInfo.getWallets() != null) {
                    setData(couponsInfo, refresh);
                } else if (refresh) {
                    showNoData();
                }
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                // On failure the overlay stays up and shows the no-network image and prompt.
                LoadingUtils.show(TwelveCouponsActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void setData(GHCouponsInfo couponsInfo, boolean refresh) {
        // The adapter is built on the first non-null list and reused afterwards; later lists and
        // the refresh flag go to its notifyDataSetChanged overload.
        if (mGHCouponsAdapter == null) {
            mGHCouponsAdapter = new GHCoupons12Adapter(couponsInfo.getWallets(), 1001);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(couponsInfo.getWallets(), refresh);
        }
        LoadingUtils.hide(this);
        if (couponsInfo.getWallets().size() > 0 && couponsInfo.getWallets() != null) {
            // The second argument is whether the adapter's item count is an exact multiple of 20:
            // 40 items passes true, 37 passes false.
            mRecyclerView.onRefreshComplete(refresh, (mGHCouponsAdapter.getItemCount()) % 20 == 0);
        } else {
            // An empty wallet list ends in the same footer as a refresh that returned no list.
            showNoData();
        }
    }

    private void showNoData() {
        View footView = View.inflate(this, R.layout.layout_textview_footer, null);
        mRecyclerView.addFootView(footView);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.fl_coupon_history:
                // mCouponsInfo stays null until the first successful fetch, so a tap before then
                // opens history with null.
                GHCoupons12HistoryActivity.invoke(this, mCouponsInfo);
                break;
            case R.id.tv_regulation:
                WebPageActivity.invoke(this, "https://www.savings-app.example/webview/coupon_save_rules");
                break;
        }
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

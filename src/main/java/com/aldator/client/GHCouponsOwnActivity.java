/*
 * Shows the coupons the user already holds for one activity id, as a pull-to-refresh list with a
 * header that links to the coupon history and the rules page. onCreate reads the id from the
 * Intent and covers the list with a loading overlay. loadDataFromRemote and onRefresh both go
 * through loadContent, which requests list type 2. On success, setData builds the adapter the
 * first time and replaces its whole list on later answers; on failure, a no-network overlay covers
 * the list. onClick handles the history and rule views from both the header and the empty-state
 * layout.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GHCoupons12Adapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;

import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.ViewUtils;

public class GHCouponsOwnActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {
    private EXRecyclerView_ mRecyclerView;
    private View viewHistoryheader;
    private GHCoupons12Adapter mGHCouponsAdapter;
    /**
     * Last successful response, kept so a history tap can pass it on; it stays null until a
     * request succeeds, so a tap before then passes null.
     */
    private GHCouponsInfo mCouponsInfo;
    private String mActivitiesId;

    /**
     * onCreate reads the activitiesId extra from the extras bundle without a check, so this screen
     * needs to be started with the extras that invoke puts in.
     */
    public static void invoke(Context context, String activitiesId) {
        Intent intent = new Intent(context, GHCouponsOwnActivity.class);
        intent.putExtra("activitiesId", activitiesId);
        context.startActivity(intent);
    }

    /**
     * Requests list type 2 for mActivitiesId. isRefresh decides only whether a null wallet list
     * shows the empty state, and it is passed through to onRefreshComplete.
     */
    private void loadContent(final boolean isRefresh) {
        TradeApi.getGuihuaCoupons(mActivitiesId, 2, new TypedCallback<GHCouponsInfo>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                // The overlay is laid over the list area whatever is already shown, so a failed
                // refresh hides rows that were loaded before.
                ViewUtils.showOverlayOnLayout(GHCouponsOwnActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network,
                        R.string.prompt_check_network);
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo response) {
                ViewUtils.dismissOverlay(GHCouponsOwnActivity.this);
                mCouponsInfo = response;
                // A null wallet list on a non-refresh call changes nothing on screen; on a refresh
                // it shows the empty state.
                if (response.getWallets() != null) {
                    setData(response, isRefresh);
                } else if (isRefresh) {
                    showNoData();
                }
            }
        });
    }

    /**
     * An empty first answer shows the empty state and returns before onRefreshComplete, so no
     * adapter is created and the next answer takes the first-time branch again.
     */
    private void setData(GHCouponsInfo response, boolean isRefresh) {
        if (mGHCouponsAdapter == null) {
            if (response.getWallets().size() > 0 && response.getWallets() != null) {
                mGHCouponsAdapter = new GHCoupons12Adapter(response.getWallets(), 1000);
                mRecyclerView.setAdapter(mGHCouponsAdapter);
            } else {
                showNoData();
                return;
            }
        } else {
            // Every answer is the whole list, so it replaces the shown one rather than adding to it.
            mGHCouponsAdapter.notifyDataSetChanged(response.getWallets(), true);
        }
        // The second argument is whether the adapter's item count is a multiple of 20: 40 items
        // gives true, 13 gives false, and 0 would give true.
        mRecyclerView.onRefreshComplete(isRefresh, mGHCouponsAdapter.getItemCount() % 20 == 0);
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Routes taps on the empty-state container and on both rule views to onClick; the container's
     * id has no case there, so a tap on it is only tracked.
     */
    private void showNoData() {
        findViewById(R.id.ll_nodata_container).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_nodata_container).setOnClickListener(this);
        findViewById(R.id.v_coupons_rule).setOnClickListener(this);
        findViewById(R.id.tv_coupons_rules).setOnClickListener(this);
    }

    @Override
    public void init() {
        // This history view is in the activity layout; the header inflated below has its own view
        // with the same id, and both reach the same onClick case.
        findViewById(R.id.tv_coupons_history).setOnClickListener(this);
        mRecyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        // Only the end of the list is pullable; onLoadMore is empty, so only onRefresh starts a
        // request.
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The header scrolls with the list and carries its own rule and history views, each wired
        // to this activity's onClick.
        View headerView = View.inflate(GHCouponsOwnActivity.this, R.layout.gh_layout_flows_list_header, null);
        headerView.findViewById(R.id.v_coupons_rule).setOnClickListener(this);
        viewHistoryheader = headerView.findViewById(R.id.tv_coupons_history);
        viewHistoryheader.setOnClickListener(this);
        mRecyclerView.addHeaderView(headerView);
    }

    @Override
    public void loadDataFromLocal(boolean isRefresh) {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadContent(isRefresh);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ghcoupons_own_list);
        // The id has to be read before the first load, which uses it in the request.
        mActivitiesId = getIntent().getExtras().getString("activitiesId");
        super.onCreate(savedInstanceState);
        setTitle("福利券");
        initSubViews();
        // The loading overlay stays up until a successful answer dismisses it or a failure
        // replaces it with the no-network overlay.
        ViewUtils.showOverlayOnLayout(GHCouponsOwnActivity.this, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onRefresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A history tap opens the history screen with the last response. Both rule views open the
        // same web page route with a fixed address.
        switch (view.getId()) {
            case R.id.tv_coupons_history:
                GHCouponsHistoryActivity.invoke(this, mCouponsInfo);
                break;
            case R.id.tv_coupons_rules:
            case R.id.v_coupons_rule:
                ARouter.getInstance()
                        .build("/base/webpage")
                        .withString("baseUrl", "https://www.savings.example/webview/coupon_save_rules")
                        .navigation();
                break;
            default:
                break;
        }
        // Runs for every click, including ids with no case in the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

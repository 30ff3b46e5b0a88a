/*
 * Shows a list of coupons fetched for one activity id, under a header whose history item and rules
 * link can be tapped. onCreate stores the id that invoke passes as the "activityId" extra.
 * loadDataFromRemote, reached through the base class, runs loadContent: it covers the list with a
 * loading overlay and requests the coupons. On success it keeps the whole response in mCouponsInfo
 * for the history click and hands the wallets to setData. setData builds or refills the adapter,
 * then either reports the load as complete or adds an empty-list footer.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.GHCoupons12Adapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;

import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

public class TwelveCouponsActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener{

    private EXRecyclerView_ mRecyclerView;
    private GHCoupons12Adapter mGHCouponsAdapter;

    private String mActivitiesId;
    private GHCouponsInfo mCouponsInfo;

    private void initView() {
        mRecyclerView = (EXRecyclerView_) this.findViewById(R.id.recyclerView);
        // Only pulling from the end is enabled, and onRefresh and onLoadMore are empty, so the
        // list changes only through loadDataFromRemote.
        mRecyclerView.setMode(EXRecyclerView_.Mode.PULL_FROM_END);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_regulation).setOnClickListener(this);
        // The header is inflated with no parent, so its history item's click listener must be set
        // on the inflated view before it is added to the list.
        View view = View.inflate(this, R.layout.layout_ratecoupon_container, null);
        view.findViewById(R.id.fl_coupon_history).setOnClickListener(this);
        mRecyclerView.addHeaderView(view);

    }

    public static void invoke(Context context, String activity_id){
        Intent intent = new Intent(context, TwelveCouponsActivity.class);
        intent.putExtra("activityId",activity_id);
        context.startActivity(intent);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }


    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        loadContent(isRefresh);
    }

    private void loadContent(final boolean isRefresh) {
        // The overlay stays over the list until a callback replaces it: failure swaps it for a
        // no-network image and message, and success dismisses it.
        ViewUtils.showOverlayOnLayout(this, findViewById(R.id.recyclerView), R.drawable.anim_loading, R.string.prompt_loading);
        TradeApi.getGuihuaCoupons(mActivitiesId, 2, new TypedCallback<GHCouponsInfo>(){
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                ViewUtils.showOverlayOnLayout(TwelveCouponsActivity.this, findViewById(R.id.recyclerView), R.drawable.no_network, R.string.prompt_check_network);
            }
            @Override
            public void onSuccess(int statusCode, GHCouponsInfo response) {
                ViewUtils.dismissOverlay(TwelveCouponsActivity.this);
                mCouponsInfo = response;
                // A response without wallets leaves the adapter as it is. Only a refresh then adds
                // the empty-list footer, so a load-more with no wallets changes nothing on screen.
                if(response.getWallets() != null){
                    setData(response, isRefresh);
                } else {
                    if(isRefresh){
                        showNoData();
                    }
                }

            }
        });

    }

    private void setData(GHCouponsInfo data, boolean isRefresh){
        // Adapter is created once, on the first successful load; each later response is the whole
        // list again, so it replaces the shown one.
        if (mGHCouponsAdapter == null){
            mGHCouponsAdapter = new GHCoupons12Adapter(data.getWallets(), 1001);
            mRecyclerView.setAdapter(mGHCouponsAdapter);
        } else {
            mGHCouponsAdapter.notifyDataSetChanged(data.getWallets(),true);
        }
        ViewUtils.dismissOverlay(this);
        if(data.getWallets().size() <= 0 || data.getWallets() == null){
            showNoData();
        } else {
            // The second argument is true when the adapter count is a multiple of 20: 40 items
            // gives true, 37 gives false.
            mRecyclerView.onRefreshComplete(isRefresh, mGHCouponsAdapter.getItemCount() % 20 == 0);
        }

    }

    private void showNoData() {
        @SuppressWarnings("AndroidLintInflateParams") View footerView = View.inflate(this, R.layout.layout_textview_footer, null);
        mRecyclerView.addFootView(footerView);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_coupon_history:
                // mCouponsInfo stays null until the first successful load, so a tap before then
                // passes null to the navigator.
                RouteNavigator.openMonthlyCoupon(mCouponsInfo);
                break;
            case R.id.leftButton:
                finish();
                break;
            case R.id.tv_regulation:
                // Opens the rules page through the router's web page route, passing the page
                // address under baseUrl.
                ARouter.getInstance().build("/base/webpage")
                        .withString("baseUrl", "https://test.example/webview/coupon_save_rules")
                        .navigation();
                break;
        }
        // This runs after the switch, so every click is reported to the tracking helper, including
        // ones no case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_deposit12_coupons);
        // The id is read before super.onCreate, so it is already set when the base class's
        // creation code runs.
        mActivitiesId = getIntent().getStringExtra("activityId");
        super.onCreate(savedInstanceState);
        initView();
    }
}

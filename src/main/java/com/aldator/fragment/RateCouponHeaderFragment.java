/*
 * A header block with a horizontal list of rate coupon records, a description line and a
 * collapsible rule section. onCreateView inflates the layout, and onViewCreated sets up the
 * RecyclerView and looks up the other views. loadDataFromRemote fetches the records and hands them
 * to setPageData, which writes into those views and so needs them in place first. Tapping the
 * arrow toggles the rules, and tapping the rules link opens a web page.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.CouponsRaiseAdapter;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHRaiseRecordInfo;
import com.aldator.utils.OtherUtil;

import app.network.TypedCallback;
import app.api.TradeApi;

public class RateCouponHeaderFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private TextView tv_record_desc;
    private View fl_arror;
    private View ll_rule_container;
    private ImageView iv_rule_arrow;

    /**
     * A failed fetch leaves the header as it was; nothing is shown or retried here.
     */
    @Override
    public void loadDataFromRemote(boolean isLoadMore) {
        TradeApi.getCouponProgress(new TypedCallback<GHRaiseRecordInfo>() {
            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onSuccess(int statusCode, GHRaiseRecordInfo response) {
                setPageData(response);
            }
        });
    }

    private void initView(View rooteView) {
        tv_record_desc = (TextView) rooteView.findViewById(R.id.tv_record_desc);
        fl_arror = rooteView.findViewById(R.id.fl_arror);
        // The fragment itself is the click listener, and onClick tells the two views apart by id.
        fl_arror.setOnClickListener(this);
        ll_rule_container = rooteView.findViewById(R.id.ll_rule_container);
        iv_rule_arrow = (ImageView) rooteView.findViewById(R.id.iv_rule_arrow);
        rooteView.findViewById(R.id.tv_12_rules).setOnClickListener(this);
    }

    private void setPageData(GHRaiseRecordInfo response) {
        String desc = response.getDesc();
        tv_record_desc.setText(desc);
        // Each fetch builds a new adapter from the record list instead of updating an existing
        // one.
        CouponsRaiseAdapter couponsRaiseAdapter = new CouponsRaiseAdapter(getActivity(),response.getRsReord());
        mRecyclerView.setAdapter(couponsRaiseAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.fl_arror:
                // Visibility is flipped first, and then the arrow image is picked from the new
                // state: hidden rules get the down arrow and shown rules get the other image.
                ll_rule_container.setVisibility(ll_rule_container.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                iv_rule_arrow.setImageResource(ll_rule_container.getVisibility() == View.GONE ? R.drawable.rate_coupon_rule_arrow_down : R.drawable.rate_coupon_rule_arrow);
                break;
            case R.id.tv_12_rules:
                // Opens the coupon rules page through the app's web page route.
                ARouter.getInstance().build("/base/webpage").withString("baseUrl", "https://test.fundapp.example/webview/coupon_save_rules").navigation();
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private View rooteView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rooteView = inflater.inflate(R.layout.layout_rate_coupon_header_fragment, container, false);
        // Detaches the fresh view from any parent before handing it back to the framework.
        OtherUtil.removeFromParent(rooteView);
        return rooteView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv_rate_coupon);
        // The horizontal FullyLinearLayoutManager makes the coupon records scroll sideways.
        LinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        initView(view);
    }
}

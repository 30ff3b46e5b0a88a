/*
 * Shows the coupon details after a successful order from a parcelled GHCouponsInfo_ passed through
 * the arguments. onCreate reads that object back. onViewCreated binds the text views, makes the
 * ll_cat area open the user's own coupons list and then fills the texts. The object's prompt goes
 * to the week field, and the nested coupon supplies name, deduct quota, description and guide.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.GHCouponsOwnActivity;
import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo_;

import app.api.TradeApi;

@Deprecated
public class GHOrderSuccessFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the coupon info; onCreate reads it with the same key.
     */
    private static final String ORDER_STATE = "order_state";

    private GHCouponsInfo_ mGHCouponsInfo;

    private TextView mTvWeek;
    private TextView mTvName;
    private TextView mTvSurplusGold;
    private TextView mTvExpiryDate;
    private TextView mTvRule;
    public GHOrderSuccessFragment() {
        // Required empty public constructor
    }

    public static GHOrderSuccessFragment newInstance(GHCouponsInfo_ ghCouponsInfo_) {
        GHOrderSuccessFragment fragment = new GHOrderSuccessFragment();
        Bundle args = new Bundle();
        args.putParcelable(ORDER_STATE, ghCouponsInfo_);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGHCouponsInfo = getArguments().getParcelable(ORDER_STATE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ghorder_success, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvWeek = (TextView) view.findViewById(R.id.tv_week);
        mTvName = (TextView) view.findViewById(R.id.tv_coupon_name);
        mTvSurplusGold = (TextView) view.findViewById(R.id.tv_coupon_deductQuota);
        mTvExpiryDate = (TextView) view.findViewById(R.id.tv_coupon_desc);
        mTvRule = (TextView) view.findViewById(R.id.tv_coupon_guide);

        // A tap opens the owned-coupons screen with channel TradeApi.CHANNEL_1000, then reports
        // the click to the Sensors Data auto-track helper.
        view.findViewById(R.id.ll_cat).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                GHCouponsOwnActivity.invoke(getActivity(), TradeApi.CHANNEL_1000);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Runs after every view field is bound, since setDate writes to all of them.
        setDate();
    }

    private void setDate() {
        // Both the outer info and its nested coupon must be present; otherwise all five fields
        // keep their layout text.
        if(mGHCouponsInfo != null && mGHCouponsInfo.getCoupon() != null) {
            GHCouponsInfo_ couponsInfo = mGHCouponsInfo.getCoupon();
            // The week field shows the outer object's prompt, while the other fields come from the
            // nested coupon.
            mTvWeek.setText(mGHCouponsInfo.getPrompt());
            mTvName.setText(couponsInfo.getName());
            // The deduct quota is shown as its plain string form, with no currency formatting.
            mTvSurplusGold.setText(String.valueOf(couponsInfo.getDeductQuota()));
            mTvExpiryDate.setText(couponsInfo.getDesc());
            mTvRule.setText(couponsInfo.getGuide());
        }
    }
}

/*
 * Shows the result of an order according to a one-letter state passed in the arguments. "S"
 * selects the state image and shows the prompt from the coupon info, and "F" shows the failure
 * text and image. Any other state, including null, leaves the layout as inflated.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.domain.network.GHCouponsInfo_;

public class GHOrderProcessingFragment extends BaseFragment {
    private static final String ORDER_STATE = "order_state";

    private GHCouponsInfo_ mGHCouponsInfo;
    private String mOrderState;
    private ImageView mIvOrderState;
    private TextView mTvPrompt;

    public GHOrderProcessingFragment() {
        // Required empty public constructor
    }

    /**
     * The coupon info is stored under "order_info" but is read back in onCreate only when the
     * state is "S".
     */
    public static GHOrderProcessingFragment newInstance(GHCouponsInfo_ ghCouponsInfo_, String orderState) {
        GHOrderProcessingFragment fragment = new GHOrderProcessingFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_STATE, orderState);
        args.putParcelable("order_info", ghCouponsInfo_);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderState = getArguments().getString(ORDER_STATE);

            // Matching ignores case, and a null state is not matched.
            if ("S".equalsIgnoreCase(mOrderState)) {
                mGHCouponsInfo = getArguments().getParcelable("order_info");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ghorder_processing, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIvOrderState = (ImageView) view.findViewById(R.id.iv_order_state);
        mTvPrompt = (TextView) view.findViewById(R.id.tv_prompt);

        processState(view);
    }

    /**
     * The view is passed in so the failure-only text, which has no field, can be looked up.
     */
    private void processState(View view) {
        if ("S".equalsIgnoreCase(mOrderState)) {
            mIvOrderState.setSelected(true);
            // With a success state but no info, the image is still selected and the prompt keeps
            // its layout text.
            if(mGHCouponsInfo != null) {
                mTvPrompt.setText(mGHCouponsInfo.getPrompt());
            }
        } else if ("F".equalsIgnoreCase(mOrderState)) {
            view.findViewById(R.id.tv_fail).setVisibility(View.VISIBLE);
            mIvOrderState.setBackgroundResource(R.drawable.gh_order_process_fail);
            // The failure branch uses a fixed prompt and never reads mGHCouponsInfo.
            mTvPrompt.setText("请耐心地再试一次");
        }
    }

}

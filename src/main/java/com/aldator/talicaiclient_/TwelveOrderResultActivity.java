/*
 * Shows the outcome of a deposit order passed in the launching intent. About two seconds after
 * setup, the order's status text decides between fetching and showing coupon results and showing a
 * processing page with the failure text. A purchase tracking event is sent on every such check. A
 * successful fetch adds a result fragment and success texts and keeps the coupons for the share
 * button; a failed fetch or missing data adds a processing fragment instead. The back and confirm
 * controls all open the receipt screen and close this one.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.trace.Track;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.fragment.GHOrderProcessingFragment;
import com.aldator.fragment.TweleveOrderResultFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.LoadingUtils;

public class TwelveOrderResultActivity extends BaseActivity {

    private View mOrderStateContainer;
    private TextView tv_confirm;
    private TextView tv_desc;
    private TextView tv_coupon;
    private GHCouponsInfo_ mGHCouponsInfo;
    public static final String ORDER_INFO = "order_info";
    private OrderBean mXinMiOrderBean;
    private TextView mTitleView;

    public static void invoke(Context context, OrderBean xinMiOrderBean) {
        Intent intent = new Intent(context, TwelveOrderResultActivity.class);
        intent.putExtra(ORDER_INFO, xinMiOrderBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.th_title_order_processing));
        setContentView(R.layout.activity_gh_12order);
        initSubViews();
        super.onCreate(savedInstanceState);
        // Uses mOrderStateContainer, which this class assigns only in init(), so init() must have
        // run during the calls above.
        LoadingUtils.show(this, mOrderStateContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void init() {
        mOrderStateContainer = findViewById(R.id.ll_gh_order);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_share_result).setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_coupon = (TextView) findViewById(R.id.tv_coupon);
        findViewById(R.id.about_include).setBackgroundColor(Color.parseColor("#FF6074"));
        mXinMiOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_INFO);
        // processOrderState reads mXinMiOrderBean after the 2000 ms delay, so the intent must
        // carry an OrderBean under ORDER_INFO.
        mOrderStateContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                processOrderState();
            }
        }, 2 * 1000);
    }

    private void processOrderState() {
        // Exact text match: "攒钱中" and any unmatched status both fetch and display results. "交易失败"
        // still sends the request but ignores its outcome and shows the processing page with that
        // text.
        if("攒钱中".equalsIgnoreCase(mXinMiOrderBean.getStatus_text())) {
            trade(true);
        }else if("交易失败".equalsIgnoreCase(mXinMiOrderBean.getStatus_text())) {
            trade(false);
            showProcessingPage(null, "交易失败");
        }else {
            trade(true);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class handles the click first; the three close controls below then open the
        // receipt screen and finish.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftButton:
            case R.id.tv_confirm:
            case R.id.btn_confirm:
                TwelvelDepositReceiptActivity.invoke(this);
                finish();
                break;
            case R.id.tv_share_result:
                // Null until a fetch succeeds with data, so sharing does nothing before then or
                // after a failed fetch.
                if (mGHCouponsInfo != null) {
                    TwelveDepositShareActivity.invoke(this, mGHCouponsInfo);
                }
                break;
            default:
                break;
        }
    }

    public void trade(final boolean isLoadState) {
        CouponApi.getOrderCoupons(mXinMiOrderBean.getOrder_id(), String.valueOf(mXinMiOrderBean.getActivity_id()), new ResponseCallback<GHCouponsInfo_>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo_ info) {
                // When isLoadState is false, both callbacks drop the result.
                if (isLoadState) {
                    mGHCouponsInfo = info.getData();
                    setData(info.getData());
                    if (info.getData() != null) {
                        setSuccessPage(info.getData());
                    }
                }
            }

            @Override
            public void onFail(int code, ErrorInfo error) {
                if (isLoadState) {
                    showProcessingPage(null, "处理中");
                }
            }

            @Override
            public void onStart() {
                // The loading overlay is hidden in onStart rather than when the result arrives.
                LoadingUtils.hide(TwelveOrderResultActivity.this);
            }
        });
        // Sent right after the request is issued, whatever its outcome and whichever status branch
        // called trade.
        Track.onPurchase(String.valueOf(AldatorApplication.getUserId_2()), "savings_" + mXinMiOrderBean.getId_(), 1.0, mXinMiOrderBean.getAmount(),true);
    }

    private void setSuccessPage(GHCouponsInfo_ data) {
        // The success page and the processing page toggle the same two views in opposite
        // directions: success shows the container and hides tv_confirm.
        findViewById(R.id.ll_success_container).setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.GONE);
        tv_desc.setText(data.getDesc());
        tv_coupon.setText(data.getCouponDesc());
    }

    private void setData(GHCouponsInfo_ ghRateCoupons) {
        if (null != ghRateCoupons) {

            FragmentManager mFragmentManager = getSupportFragmentManager();
            FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
            TweleveOrderResultFragment tweleveOrderResultFragment = TweleveOrderResultFragment.newInstance(ghRateCoupons, 1);
            mFragmentTransaction.add(R.id.tl_order_state_container, tweleveOrderResultFragment);
            mFragmentTransaction.commitAllowingStateLoss();
        } else {
            // Null data shows the processing page with the order's own status text rather than the
            // "处理中" text used on a network failure.
            showProcessingPage(ghRateCoupons, mXinMiOrderBean.getStatus_text());
        }
    }

    private void showProcessingPage(GHCouponsInfo_ ghRateCoupons, String text) {
        tv_confirm.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_success_container).setVisibility(View.GONE);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        GHOrderProcessingFragment ghOrderProcessingFragment = GHOrderProcessingFragment.newInstance(ghRateCoupons, text);
        mFragmentTransaction.add(R.id.tl_order_state_container, ghOrderProcessingFragment);
        mFragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

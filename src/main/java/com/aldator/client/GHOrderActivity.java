/*
 * Waits on an order placed elsewhere, then shows its result. init reads the OrderBean from the
 * Intent and posts processOrderState to run 2000 ms later, and onDestroy removes that task if the
 * screen closes first. processOrderState calls trade, which asks the server to generate the
 * order's coupon. On success, setData opens the 52-week result screen, or adds the processing
 * fragment. The loading overlay from onCreate is dismissed 300 ms after the request finishes. Both
 * the back button and the confirm button open the savings records screen and close this one.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.fragment.GHOrderProcessingFragment;
import com.aldator.fragment.GHOrderSuccessFragment;

import app.api.TradeApi;
import app.network.TypedCallback;
import app.util2.ViewUtils;

public class GHOrderActivity extends BaseActivity {
    public static final String ORDER_INFO = "order_info";
    private View mOrderStateContainer;
    private TextView mTitleView;
    /**
     * Order passed through the Intent under ORDER_INFO; processOrderState and trade read its
     * status, order id and activity id.
     */
    private OrderBean mXinMiOrderBean;
    private Runnable mProcessOrderTask;

    /**
     * The 300 ms delay keeps the overlay up briefly after the request ends. The post goes through
     * the container view, so the container has to exist by then.
     */
    private void closeLoadingView() {
        mOrderStateContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewUtils.dismissOverlay(GHOrderActivity.this);
            }
        }, 300);
    }

    public static void invoke(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, GHOrderActivity.class);
        intent.putExtra(ORDER_INFO, orderBean);
        context.startActivity(intent);
    }

    /**
     * Adds the success fragment over the state container, using the full response.
     */
    @Deprecated
    private void oldSuccessPage(GHCouponsInfo_ response) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //动态添加Fragment
        fragmentTransaction.add(R.id.tl_order_state_container, GHOrderSuccessFragment.newInstance(response));
        //提交事务
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Status "S" and any unrecognised status both show the server's answer. "F" shows the
     * processing page with "F" at once; the coupon request still runs, but only its finish handler
     * acts, closing the overlay.
     */
    private void processOrderState() {
        if ("S".equalsIgnoreCase(mXinMiOrderBean.getStatus())) {
            trade(true);
        } else if ("F".equalsIgnoreCase(mXinMiOrderBean.getStatus())) {
            trade(false);
            showProcessingPage(null, "F");
        } else {
            trade(true);
        }
    }

    /**
     * Every successful answer goes through version2.
     */
    private void setData(GHCouponsInfo_ response) {
        version2(response);
    }

    /**
     * Each call adds a new fragment to the container, and does not replace an earlier one.
     * commitAllowingStateLoss lets it commit even when the callback arrives after the state is
     * saved.
     */
    private void showProcessingPage(GHCouponsInfo_ response, String status) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.tl_order_state_container,  GHOrderProcessingFragment.newInstance(response, status));
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A response with no coupon, or with an empty coupon id, shows the processing page with the
     * order status; otherwise it shows the old success page.
     */
    private void version1(GHCouponsInfo_ response) {
        GHCouponsInfo_ infoBean = response.getCoupon();
        if (infoBean == null || TextUtils.isEmpty(infoBean.getCouponId())) {
            showProcessingPage(response, mXinMiOrderBean.getStatus());
            return;
        }
        oldSuccessPage(response);
    }

    /**
     * A 52-week result moves to its own screen and closes this one; any other answer shows the
     * processing page with the order's status.
     */
    private void version2(GHCouponsInfo_ response) {
        if (response.getResult52() != null) {
            GH52WeekOrderResultActivity.invoke(this, response);
            finish();
        } else {
            showProcessingPage(response, mXinMiOrderBean.getStatus());
        }
    }

    @Override
    public void init() {
        mOrderStateContainer = findViewById(R.id.ll_gh_order);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The order has to be read before the delayed task runs, because processOrderState uses
        // it.
        mXinMiOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_INFO);
        mProcessOrderTask = new Runnable() {
            @Override
            public void run() {
                processOrderState();
            }
        };
        // The delayed task is kept in a field so that onDestroy can remove it.
        mOrderStateContainer.postDelayed(mProcessOrderTask, 2000);
    }

    @Override
    public void onDestroy() {
        // Without this, the task could run after the screen is gone and add fragments to a
        // destroyed activity.
        mOrderStateContainer.removeCallbacks(mProcessOrderTask);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.th_title_order_processing));
        setContentView(R.layout.activity_gh_order);
        initSubViews();
        super.onCreate(savedInstanceState);
        // The overlay covers the order container until closeLoadingView removes it after the
        // request finishes.
        ViewUtils.showOverlayOnLayout(GHOrderActivity.this, mOrderStateContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.leftButton:
            case R.id.tv_confirm:
                GHSaveMoneyRecordsActivity.invoke(this);
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }

    /**
     * The order's activity id is sent as a string. When isShowResult is false, success and failure
     * change nothing on screen, and only onFinish closes the overlay.
     */
    public void trade(final boolean isShowResult) {
        TradeApi.generateCoupon(mXinMiOrderBean.getOrder_id(), String.valueOf(mXinMiOrderBean.getActivity_id()), new TypedCallback<GHCouponsInfo_>() {
            @Override
            public void onFailure(int code, ErrorInfo error) {
                if (isShowResult) {
                    // A failed request shows the processing page with status "UNKNOW" and no
                    // response.
                    showProcessingPage(null, "UNKNOW");
                }
            }

            @Override
            public void onSuccess(int code, GHCouponsInfo_ response) {
                if (isShowResult) {
                    setData(response.getData());
                }
            }

            @Override
            public void onFinish() {
                closeLoadingView();
            }
        });
    }
}

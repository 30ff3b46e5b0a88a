/*
 * Shows the outcome of a placed order. init reads the OrderBean from the intent, and after 2
 * seconds processOrderState checks its status text and calls trade, which asks CouponApi for the
 * order result. A successful answer either opens the 52-week result screen and closes this one, or
 * adds a processing fragment showing the order's status; a failed request adds one with "处理中". A
 * "交易失败" status adds the failure fragment at once and ignores the answer. The loading view shown
 * in onCreate is hidden 300 ms after each request finishes.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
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
import com.aldator.fragment.GHOrderSuccessFragment;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.LoadingUtils;

public class GHOrderActivity extends BaseActivity {

    private OrderBean mXinMiOrderBean;
    /**
     * Held so onDestroy can cancel it if the screen closes before the 2-second delay ends.
     */
    private Runnable mProcessOrderTask;
    public static final String ORDER_INFO = "order_info";


    public static void invoke(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, GHOrderActivity.class);
        intent.putExtra(ORDER_INFO,orderBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(getString(R.string.th_title_order_processing));
        setContentView(R.layout.activity_gh_order);
        initSubViews();
        super.onCreate(savedInstanceState);

        LoadingUtils.showStatusView(this, mOrderStateContainer, R.drawable.anim_loading, R.string.loading);
    }

    private View mOrderStateContainer;
    private TextView mTitleView;

    @Override
    public void init() {
        mOrderStateContainer = findViewById(R.id.ll_gh_order);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);

        mXinMiOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_INFO);
        mProcessOrderTask = new Runnable() {
            @Override
            public void run() {
                processOrderState();
            }
        };
        // Posted on the container view, so it runs on the main thread 2000 ms later.
        mOrderStateContainer.postDelayed(mProcessOrderTask,2*1000);
    }

    @Override
    protected void onDestroy() {
        // Without this, the task could still run after the activity is destroyed and add fragments
        // to it.
        mOrderStateContainer.removeCallbacks(mProcessOrderTask);
        super.onDestroy();
    }

    private void processOrderState() {
        String status = mXinMiOrderBean.getStatus_text();
        // Every status other than "交易失败", not only "攒钱中", takes the same trade(true) path.
        if ("攒钱中".equalsIgnoreCase(status)){
            trade(true);
        }else if ("交易失败".equalsIgnoreCase(status)){
            // With needUpdate false the request still runs and the loading view still closes, but
            // the answer adds nothing.
            trade(false);
            showProcessingPage(null,"交易失败");
        }else {
            trade(true);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // super.onClick runs first. Then both the back button and the confirm button open the
        // records list and close this screen.
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftButton:
            case R.id.tv_confirm:
                GHSaveMoneyRecordsActivity.invoke(this);
                finish();
        }
    }

    public void trade(final boolean needUpdate) {
        //做交易操作
        CouponApi.getOrderResult(mXinMiOrderBean.getOrder_id(), String.valueOf(mXinMiOrderBean.getActivity_id()), new ResponseCallback<GHCouponsInfo_>() {
            @Override
            public void onSuccess(int code, GHCouponsInfo_ result) {
                if (needUpdate) {
                    setData(result.getData());
                }
            }

            @Override
            public void onError(int status, ErrorInfo error) {
                if (needUpdate) {
                    // Only a failed request reaches this, so the screen still ends up showing a
                    // page instead of an empty container.
                    showProcessingPage(null, "处理中");
                }
            }

            @Override
            public void onFinish() {
                closeLoadingView();
            }
        });
        // Runs on every trade call right after the request is issued, and failed orders are
        // included.
        Track.onPurchase(String.valueOf(AldatorApplication.getUserId_2()),"savings_"+ mXinMiOrderBean.getId_(), 1.0, mXinMiOrderBean.getAmount(), true);
    }


    private void closeLoadingView() {
        // Hides the loading view only after a 300 ms delay, and runs whether the request succeeded
        // or failed.
        mOrderStateContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingUtils.hideStatusView(GHOrderActivity.this);
            }
        }, 300);
    }

    private void setData(GHCouponsInfo_ result) {
        version2(result);
    }

    private void version2(GHCouponsInfo_ result) {
        // A non-null 52-week result hands the whole answer to GH52WeekOrderResultActivity and
        // closes this screen. Otherwise the processing fragment shows the order's own status text.
        if (result.getResult52() != null) {
            GH52WeekOrderResultActivity.invoke(this, result);
            finish();
        } else {
            showProcessingPage(result,mXinMiOrderBean.getStatus_text());
        }

    }

    private void version1(GHCouponsInfo_ result) {
        GHCouponsInfo_ coupon = result.getCoupon();
        // A coupon with a non-empty id gets the success fragment; anything else falls back to the
        // processing fragment.
        if (coupon != null && !TextUtils.isEmpty(coupon.getCouponId())) {
            oldSuccessPage(result);
        } else {
            showProcessingPage(result,mXinMiOrderBean.getStatus_text());
        }
    }

    @Deprecated
    private void oldSuccessPage(GHCouponsInfo_ result) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment successFragment = GHOrderSuccessFragment.newInstance(result);
        transaction.add(R.id.tl_order_state_container, successFragment);
        // commitAllowingStateLoss lets the commit go through when a callback arrives after the
        // activity's state is saved, where commit() would throw.
        transaction.commitAllowingStateLoss();
    }

    private void showProcessingPage(GHCouponsInfo_ result,String orderState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment processFragment = GHOrderProcessingFragment.newInstance(result,orderState);
        // add, not replace: each call puts another fragment into the container on top of any
        // already there.
        transaction.add(R.id.tl_order_state_container, processFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public boolean isOpenGenstureLock() {
        return true;
    }
}

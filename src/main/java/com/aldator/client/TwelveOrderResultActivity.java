/*
 * Shows the outcome of a monthly deposit order passed in through invoke(). onCreate puts a loading
 * overlay on the order-state container, and init() schedules processOrderState two seconds later.
 * That method branches on the order status and calls trade(), which asks the server to generate a
 * coupon. Depending on trade()'s two flags, the result either renders a result or processing
 * fragment into tl_order_state_container, or loads a share image through getImg(). The overlay is
 * dismissed from these callbacks. The confirm and back controls close the page through
 * dispatchPage(), and the share controls route to the invest progress screen.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.network.ShareImgBean;
import com.aldator.domain.temporary.OrderBean;
import com.aldator.domain.temporary.TagBean;
import com.aldator.fragment.GHOrderProcessingFragment;
import com.aldator.fragment.TweleveOrderResultFragment;
import com.aldator.utils.PromptManager;

import app.image.ImageLoader2;
import app.network.TypedCallback;
import app.api.TradeApi;
import app.util2.ViewUtils;
import app.util2.LinkRouter;
import app.events.RxBus;

public class TwelveOrderResultActivity extends BaseActivity {
    public static final String ORDER_INFO = "order_info";
    private View mOrderStateContainer;
    /**
     * Read from the intent in init(); processOrderState and trade() expect it to be non-null,
     * while onClick handles null by just finishing.
     */
    private OrderBean mXinMiOrderBean;
    /**
     * Set only when trade() runs with updateState true and succeeds; the tv_share_result click
     * does nothing while it is null.
     */
    private GHCouponsInfo_ mGHCouponsInfo;
    private TextView tv_coupon;
    private TextView tv_confirm;
    private TextView tv_desc;
    private ImageView shareImg;
    /**
     * Kept in a field so onDestroy can cancel the delayed status check if the page closes within
     * the two seconds.
     */
    private Runnable mProcessOrderTask;

    /**
     * Broadcasts "finish_page" to any RxBus subscribers before closing this page.
     */
    private void dispatchPage() {
        RxBus.getInstance().post("finish_page");
        finish();
    }

    public static void invoke(Context context, OrderBean bean) {
        Intent intent = new Intent(context, TwelveOrderResultActivity.class);
        intent.putExtra(ORDER_INFO, bean);
        context.startActivity(intent);
    }

    /**
     * Compares the status case-insensitively. "S" shows the second success container and the share
     * image, and only loads the share image after the coupon call. "F" shows the processing
     * fragment at once with status "F" and dismisses the overlay, and its coupon call has both
     * flags off. Any other value, including null because equalsIgnoreCase(null) is false, lets the
     * coupon result decide the page.
     */
    private void processOrderState() {
        if ("S".equalsIgnoreCase(mXinMiOrderBean.getStatus())) {
            findViewById(R.id.ll_success_container).setVisibility(View.INVISIBLE);
            findViewById(R.id.ll_success_container2).setVisibility(View.VISIBLE);
            shareImg.setVisibility(View.VISIBLE);
            trade(false, true);
        } else if ("F".equalsIgnoreCase(mXinMiOrderBean.getStatus())) {
            findViewById(R.id.ll_success_container).setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_coupon.setVisibility(View.VISIBLE);
            trade(false, false);
            showProcessingPage(null, "F");
            ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
        } else {
            findViewById(R.id.ll_success_container).setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_coupon.setVisibility(View.VISIBLE);
            trade(true, false);
        }

    }

    /**
     * A non-null coupon adds the result fragment in mode 1, and null falls back to the processing
     * fragment with the order's own status; add rather than replace means another call would stack
     * a second fragment in the same container.
     */
    private void setData(GHCouponsInfo_ couponsInfo) {
        if (couponsInfo != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment fragment = TweleveOrderResultFragment.newInstance(couponsInfo, 1);
            transaction.add(R.id.tl_order_state_container, fragment);
            // commitAllowingStateLoss lets the commit go through when a network callback arrives
            // after the activity saved its state, where commit() would throw.
            transaction.commitAllowingStateLoss();
        } else {
            showProcessingPage(couponsInfo, mXinMiOrderBean.getStatus());
        }
    }


    /**
     * Expects a non-null couponsInfo, which trade() checks before calling; it shows the first
     * success container and hides tv_confirm, the opposite of showProcessingPage.
     */
    private void setSuccessPage(GHCouponsInfo_ couponsInfo) {
        findViewById(R.id.ll_success_container).setVisibility(View.VISIBLE);
        tv_confirm.setVisibility(View.GONE);
        tv_desc.setText(couponsInfo.getDesc());
        tv_coupon.setText(couponsInfo.getCouponDesc());
    }

    /**
     * couponsInfo may be null, and status is whatever the caller passes, such as "F" or "UNKNOW".
     */
    private void showProcessingPage(GHCouponsInfo_ couponsInfo, String status) {
        tv_confirm.setVisibility(View.VISIBLE);
        findViewById(R.id.ll_success_container).setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = GHOrderProcessingFragment.newInstance(couponsInfo, status);
        transaction.add(R.id.tl_order_state_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Fetches share data for the id and loads its show_url into shareImg; a request failure, a
     * ready image and a failed image each dismiss the loading overlay.
     */
    public void getImg(String shareId) {
        TradeApi.getInvestProgress(shareId, new TypedCallback<ShareImgBean>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), error.getMessage());
                ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
            }

            @Override
            public void onSuccess(int responseCode, ShareImgBean response) {
                //下载图片
                ImageLoader2.loadImageWithListenerAndCache(TwelveOrderResultActivity.this, response.getData().getShow_url(), shareImg, new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
                        // Returning false lets Glide carry on with its normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
                        return false;
                    }
                }, false);
            }
        });
    }

    @Override
    public void init() {
        // Both the overlay in onCreate and the delayed task use this view, so it must be assigned
        // before either runs.
        mOrderStateContainer = findViewById(R.id.ll_gh_order);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.tv_share_result).setOnClickListener(this);
        findViewById(R.id.tv_share_result2).setOnClickListener(this);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        shareImg = findViewById(R.id.share_img);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_confirm2).setOnClickListener(this);
        tv_desc = findViewById(R.id.tv_desc);
        tv_coupon = findViewById(R.id.tv_coupon);
        mXinMiOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_INFO);
        mProcessOrderTask = new Runnable() {
            @Override
            public void run() {
                processOrderState();
            }
        };
        // Waits 2000 ms while the loading overlay stays visible; the Runnable runs on the main
        // thread through the view's handler.
        mOrderStateContainer.postDelayed(mProcessOrderTask, 2000);

    }

    @Override
    public void onDestroy() {
        mOrderStateContainer.removeCallbacks(mProcessOrderTask);
        super.onDestroy();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        final int viewId = v.getId();
        if (viewId == R.id.leftButton || viewId == R.id.tv_confirm || viewId == R.id.btn_confirm || viewId == R.id.btn_confirm2) {
            if (mXinMiOrderBean != null) {
                final int tradeId = mXinMiOrderBean.getActivity_id();
                // The back arrow closes at once and returns early, so the tracking call at the end
                // is not made a second time.
                if (viewId == R.id.leftButton) {
                    dispatchPage();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The confirm controls show a loading dialog and fetch tags, and close the page
                // whether the request fails or succeeds; on success a non-empty link is then
                // opened with this activity as context.
                PromptManager.showLoadingDialog(this, true);
                TradeApi.getMplanTags(new TypedCallback<TagBean>() {
                    @Override
                    public void onFailure(int errorCode, ErrorInfo error) {
                        PromptManager.cancelLoadingDialog();
                        dispatchPage();
                    }

                    @Override
                    public void onSuccess(int responseCode, TagBean response) {
                        PromptManager.cancelLoadingDialog();
                        TagBean data = response.getData();
                        dispatchPage();
                        if (data != null && !TextUtils.isEmpty(data.getLink())) {
                            LinkRouter.openLink(TwelveOrderResultActivity.this, data.getLink());
                        }
                    }
                });
            } else {
                finish();
            }
        } else if (viewId == R.id.tv_share_result) {
            // This share button needs both a generated coupon and the order, while
            // tv_share_result2 needs only the order; both pass the activity id as a string, so 12
            // becomes "12".
            if (mGHCouponsInfo != null && mXinMiOrderBean != null) {
                int activity_id = mXinMiOrderBean.getActivity_id();
                ARouter.getInstance().build("/path/invest/progress").withString("id",String.valueOf(activity_id)).navigation();
            }
        }else if (viewId == R.id.tv_share_result2){
            if (mXinMiOrderBean != null) {
                int activity_id = mXinMiOrderBean.getActivity_id();
                ARouter.getInstance().build("/path/invest/progress").withString("id",String.valueOf(activity_id)).navigation();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("完成本月存单计划");
        setContentView(R.layout.activity_gh_12order);
        initSubViews();
        super.onCreate(savedInstanceState);
        // Needs mOrderStateContainer, which only init() assigns, to be set by this point; the
        // overlay stays until a trade or getImg callback dismisses it.
        ViewUtils.showOverlayOnLayout(this, mOrderStateContainer, R.drawable.anim_loading, R.string.loading);

    }

    /**
     * updateState makes the result render the page and dismiss the overlay. loadShareImage starts
     * getImg in either outcome and leaves the dismissal to getImg. With both flags false, as in
     * the "F" branch, the callbacks change nothing on screen.
     */
    public void trade(final boolean updateState, final boolean loadShareImage) {
        TradeApi.generateCoupon(mXinMiOrderBean.getOrder_id(), String.valueOf(mXinMiOrderBean.getActivity_id()), new TypedCallback<GHCouponsInfo_>() {
            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                if (updateState) {
                    // A failed coupon call shows the processing fragment with no coupon and status
                    // "UNKNOW".
                    showProcessingPage(null, "UNKNOW");
                    ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
                }
                if (loadShareImage) {
                    getImg(String.valueOf(mXinMiOrderBean.getActivity_id()));
                }
            }

            @Override
            public void onSuccess(int responseCode, GHCouponsInfo_ response) {
                if (updateState) {
                    mGHCouponsInfo = response.getData();
                    setData(response.getData());
                    // With data, both the result fragment and the success texts show; with null
                    // data, setData has already shown the processing fragment instead.
                    if (response.getData() != null) {
                        setSuccessPage(response.getData());
                    }
                    ViewUtils.dismissOverlay(TwelveOrderResultActivity.this);
                }

                if (loadShareImage) {
                    getImg(String.valueOf(mXinMiOrderBean.getActivity_id()));
                }
            }


            @Override
            public void onFinish() {

            }
        });

    }
}

/*
 * Shows a focusable popup with a transparent background whose link entries depend on a group id.
 * The constructor inflates the layout and calls initView, which picks the visible section and
 * registers this class as click listener for its entries. onClick then sends each entry to a web
 * page route or a native screen, and always dismisses afterwards. Releasing a touch on the content
 * view above the top edge of pop_layout also dismisses. showAtLocation and dismiss both pass 1 to
 * backgroundAlpha, so the host window is fully opaque while the popup is open and after it closes.
 */
package com.aldator.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;

import app.util2.RouteNavigator;

@SuppressLint("ResourceAsColor")
public class GroupBottomPopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * 优惠券 - 活动介绍
     */
    public static final String COUPON_INTRO = "https://www.finance-portal.example/webview/coupon_intro";

    /**
     * 12 优惠券 - 活动介绍
     */
    public static final String COUPON_12_INTRO = "https://www.finance-portal.example/webview/coupon_12_intro";

    /**
     * 保险页面
     */
    public static final String INSURANCE_1 = "https://www.finance-portal.example/insurance";
    /**
     * Each of these constants is opened by the tv_insurance entry with the same number in onClick.
     */
    public static final String INSURANCE_2 = "https://www.finance-portal.example/insurance/1002";
    public static final String INSURANCE_3 = "https://www.finance-portal.example/insurance/1001";
    public static final String INSURANCE_4 = "https://www.finance-portal.example/insurance/1003";
    public static final String INSURANCE_5 = "https://www.finance-portal.example/insurance/1005";

    private View mMenuView;
    /**
     * Kept as an Activity, not a plain Context, because backgroundAlpha needs its window.
     */
    private Activity mContext;

    @SuppressLint("InflateParams")
    public GroupBottomPopupWindow(final Activity context, Long groupId) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_bottom_popupwindow, null);

        // Runs before setContentView, so the visibility and listeners are set on the inflated tree
        // before it becomes the popup content.
        initView(mMenuView, groupId);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Together with ADJUST_RESIZE, lets the popup work with the soft keyboard and resize when
        // it appears.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Both values are in mMenuView coordinates. With pop_layout's top at 400, a
                // release at y 250 dismisses and a release at y 500 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true claims the gesture at ACTION_DOWN; without it the root view would
                // not receive the later ACTION_UP and the outside-tap check would never run.
                return true;
            }
        });

    }

    private void initView(View contentView, Long groupId) {
        // groupId must be non-null, because comparing it with 32L unboxes it. For ids other than
        // 32, 12 and 57, no visibility or listener is changed.
        if (groupId == 32L || groupId == 12L) {
            // Group 32 shows only the insurance section and group 12 only the savings section.
            // Listeners go on both sections' entries in either case.
            contentView.findViewById(R.id.ll_group_insurance).setVisibility(groupId == 32L ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.ll_group_savemoney).setVisibility(groupId == 12L ? View.VISIBLE : View.GONE);
            contentView.findViewById(R.id.tv_savemoney_1).setOnClickListener(this);
            contentView.findViewById(R.id.tv_savemoney_2).setOnClickListener(this);
            contentView.findViewById(R.id.tv_insurance_2).setOnClickListener(this);
            contentView.findViewById(R.id.tv_insurance_3).setOnClickListener(this);
            contentView.findViewById(R.id.tv_insurance_4).setOnClickListener(this);
            contentView.findViewById(R.id.tv_insurance_5).setOnClickListener(this);
        } else if (groupId == 57L) {
            // Only the fund section is made visible here; the other sections keep the visibility
            // set in the layout.
            contentView.findViewById(R.id.ll_group_fund).setVisibility(View.VISIBLE);

            contentView.findViewById(R.id.tv_fund_1).setOnClickListener(this);
            contentView.findViewById(R.id.tv_fund_2).setOnClickListener(this);
            contentView.findViewById(R.id.tv_fund_3).setOnClickListener(this);
            contentView.findViewById(R.id.tv_fund_4).setOnClickListener(this);
        }
    }

    /**
     * Changes the whole host activity window, not just the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Runs first so the window is restored even if super.dismiss fails. The outside-tap
        // listener and onClick both close the popup through this method.
        backgroundAlpha(1f);
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_savemoney_1) {
            // Web entries all use the same "/base/webpage" route and pass the page address as the
            // "baseUrl" extra.
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", COUPON_INTRO).navigation();

        } else if (i == R.id.tv_savemoney_2) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", COUPON_12_INTRO).navigation();

        } else if (i == R.id.tv_insurance_2) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", INSURANCE_2).navigation();

        } else if (i == R.id.tv_insurance_3) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", INSURANCE_3).navigation();

        } else if (i == R.id.tv_insurance_4) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", INSURANCE_4).navigation();

        } else if (i == R.id.tv_insurance_5) {
            ARouter.getInstance().build("/base/webpage").withString("baseUrl", INSURANCE_5).navigation();
        } else if (i == R.id.tv_fund_1) {
            RouteNavigator.openFundService();
        } else if (i == R.id.tv_fund_2) {
            RouteNavigator.openFundRecommend();
        } else if (i == R.id.tv_fund_3) {
            // The last two fund entries need a signed-in user; without one the login screen opens
            // instead of the target.
            if (!AldatorApplication.isLogin()) {
                RouteNavigator.openLogin();
            } else {
                RouteNavigator.openFundFavorite();
            }
        } else if (i == R.id.tv_fund_4) {
            if (!AldatorApplication.isLogin()) {
                RouteNavigator.openLogin();
            } else {
                ARouter.getInstance().build("/fund/mine").navigation();
            }
        }
        // Runs for every click, including an id that none of the branches matched.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Resets the alpha to 1 before showing, so the background is not dimmed.
        backgroundAlpha(1f);
        super.showAtLocation(parent, gravity, x, y);
    }
}

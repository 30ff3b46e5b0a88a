package com.aldator.talicaiclient.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.popup.BasePopupWindow;
import com.aldator.domain.MessageType;
import com.aldator.talicaiclient.R;

import de.greenrobot.event.EventBus;

/**
 * 主tab内消息提醒小弹框
 */

public class MsgPromptPopup implements PopupWindow.OnDismissListener, View.OnClickListener {

    public static final String MAIN_TAB_MSG_POPUP_FIRST = "main_tab_msg_popup_first";

    private BasePopupWindow mPopupWindow;
    private int mCount;

    /**
     * 构造器
     */
    public MsgPromptPopup(@NonNull Context context, int count) {
        // init runs before mCount is set. The count is only read later, inside the layout
        // callback.
        init(context);
        mCount = count;
    }

    /**
     * 延迟10s自动消失
     */
    private void delayDismissPopup() {
        // The Handler uses the calling thread's looper, and this runs from onGlobalLayout on the
        // UI thread. If the popup is already gone by then, dismissPopup does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissPopup();
            }
        }, 10000);
    }

    @Override
    public void onDismiss() {
        // The SHOW_REDDOT branch runs only when currentTab is above 0.
        if (AldatorApplication.currentTab > 0) {
            EventBus.getDefault().post(MessageType.SHOW_REDDOT);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This is set before dismissPopup, so onDismiss sees currentTab 4 and takes its currentTab
        // > 0 branch as well.
        AldatorApplication.currentTab = 4;
        AldatorApplication.mMsGCount = 0;
        EventBus.getDefault().post(MessageType.DISPEAR_REDDOT);

        ARouter.getInstance().build("/path/notice").navigation();

        dismissPopup();

        SensorsDataAutoTrackHelper.trackViewOnClick(view); //sensor 埋点
    }

    private void dismissPopup() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }

    private void init(Context context) {
        // From the constructor the field is still null, so this early return only applies on a
        // later call.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                return;
            }
        }

        BasePopupWindow.Builder builder = new BasePopupWindow.Builder(context);
        builder.setLayoutRes(R.layout.popup_tab_msg_prompt);
        builder.setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow = builder.build();
        mPopupWindow.setOnDismissListener(this);
    }

    public void showAsDropDown(final View anchor, final int xoff, final int yoff) {
        final View rootView = anchor.getRootView();
        if (rootView != null) {
            // Waits for the next layout pass so the anchor has its measured height. The listener
            // removes itself first so it runs only once; the removal method differs before and
            // after API 16.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    View view = mPopupWindow.getContentView();
                    if (view != null) {
                        // Counts above 99 show "99+". Zero or negative counts leave the layout's
                        // own text.
                        if (mCount > 0) {
                            TextView tvCount = (TextView) view.findViewById(R.id.tv_msg_count);
                            if (mCount > 99) {
                                tvCount.setText("99+");
                            } else {
                                tvCount.setText(String.valueOf(mCount));
                            }
                        }

                        view.setOnClickListener(MsgPromptPopup.this);
                    }
                    // The y offset moves the popup up by twice the anchor height. For example, a
                    // 48 px anchor gives −96, putting the popup's top 48 px above the anchor's
                    // top.
                    mPopupWindow.showAsDropDown(anchor, xoff, -anchor.getHeight() * 2);
                    delayDismissPopup();
                }
            });
        }
    }
}

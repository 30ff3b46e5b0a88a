/*
 * A bottom popup menu with two action entries and two filler areas. The constructor inflates the
 * layout, wires all four views to onClick, and sets up a focusable, transparent, wrap-content
 * window. The tv_mine entry opens the portfolio detail route with the stored user_id. The
 * tv_attention entry opens the attention screen. Each entry needs a login and falls back to the
 * quick login screen. Every click on a wired view ends in dismiss, and both showing and dismissing
 * set the host activity's window alpha through backgroundAlpha.
 */
package com.aldator.talicaiclient.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.aldator.talicaiclient.R;

import app.util.RouterNavigator;
import app.util2.RouteNavigator;

@SuppressLint("ResourceAsColor")
public class FundEntranceBottomPopup extends PopupWindow implements View.OnClickListener {
    /**
     * Kept as an Activity rather than a plain Context because backgroundAlpha needs its Window.
     */
    private Activity mContext;
    private View mMenuView;

    public FundEntranceBottomPopup(Activity context) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // WRAP_CONTENT sizes set below decide the popup size.
        mMenuView = inflater.inflate(R.layout.popup_comment_sort_type_select, null);
        initView(mMenuView);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 设置弹出窗体透明背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Lets a soft keyboard appear while the popup has focus, and resize mode keeps the content
        // above it.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top edge of pop_layout inside the content view; any touch y above it counts
                // as outside the menu, e.g. top 600 and an ACTION_UP at y 400 dismisses.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                // Checks only the release, so a drag that starts inside and ends above the edge
                // still closes the popup.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true on ACTION_DOWN is what makes the rest of the gesture, including
                // ACTION_UP, arrive at this listener.
                return true;
            }
        });
    }

    private void initView(View mMenuView) {
        mMenuView.findViewById(R.id.tv_mine).setOnClickListener(this);
        mMenuView.findViewById(R.id.tv_attention).setOnClickListener(this);
        mMenuView.findViewById(R.id.v_placeholder2).setOnClickListener(this);
        mMenuView.findViewById(R.id.v_placeholder1).setOnClickListener(this);
    }

    /**
     * 设置弹出框背景不透明度
     */
    public void backgroundAlpha(float alpha) {
        // alpha 1f is fully opaque, and smaller values fade the whole activity window behind the
        // popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Puts the window at full opacity before showing.
        backgroundAlpha(1f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void dismiss() {
        // Restores full opacity before the popup goes away so the activity does not stay faded.
        backgroundAlpha(1f);
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mine:
                if (AldatorApplication.isLogin()) {
                    // The user id comes from shared preferences and is passed as a long extra
                    // under the same key name.
                    ARouter.getInstance().build("/portfolio/detail")
                            .withLong("user_id",
                                    AldatorApplication.getSharedPreferencesLong("user_id"))
                            .navigation();
                } else {
                    RouteNavigator.openQuickLogin();
                }
                break;
            case R.id.tv_attention:
                if (AldatorApplication.isLogin()) {
                    RouterNavigator.openAttentionRoost();
                } else {
                    RouteNavigator.openQuickLogin();
                }
                break;
            case R.id.v_placeholder2:
            case R.id.v_placeholder1:
                this.dismiss();
                break;
            default:
                break;

        }
        // Runs after every branch, so both menu entries also close the popup after starting
        // navigation or login.
        this.dismiss();
        // Reports the click to the analytics SDK after the handling above.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}

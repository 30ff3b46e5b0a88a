/*
 * Shows a full-screen popup over an activity, inflated from a layout resource, with a transparent
 * background and focus so that it takes input. Touching its content view dismisses it. Clicks
 * routed through onClick also dismiss it, and are then reported to the analytics helper. Both
 * showing and dismissing set the host activity window's alpha back to fully opaque through
 * backgroundAlpha.
 */
package com.aldator.talicaiclient.ui.drataren;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;

@SuppressLint("ResourceAsColor")
public class OverlookPopupWindow extends PopupWindow implements View.OnClickListener {

    private View mMenuView;

    private Activity mContext;

    public OverlookPopupWindow(Activity context, Long profitWorth) {
        super(context);
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_drataren_over_look_popup, null);


        initView(mMenuView, profitWorth);

        setContentView(mMenuView);

        // 设置弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        // 透明背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 触摸任意位置即关闭弹出框

        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Consumes each touch that reaches the content view and dismisses on the first event, so a
        // touch down alone closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });

    }

    /**
     * Writes alpha into the activity window's attributes and re-applies them; the value belongs in
     * 0.0 to 1.0, where 1 is fully opaque.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // Restores full opacity before closing so the activity is not left faded after the popup
        // is gone.
        backgroundAlpha(1f);
        super.dismiss();
    }


    private void initView(View root, Long profitWorth) {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Opacity is reset to 1 before showing, so the activity window keeps full alpha while the
        // popup is up.
        backgroundAlpha(1f);
        super.showAtLocation(parent, gravity, x, y);
    }

}

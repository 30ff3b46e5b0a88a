/*
 * A variant of the photo action sheet that reports choices through a Callback instead of a shared
 * click listener. The constructor inflates popwindow_new and routes all three buttons to this
 * class's onClick. It sets the same size, focus, animation and keyboard modes as the other sheet.
 * showAtLocation dims the host Activity to half alpha and dismiss restores it. addClickCallback
 * must be called before a click for any choice to reach the caller.
 */
package com.aldator.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

public class SelectPicPopupWindow_ extends PopupWindow implements View.OnClickListener {

    public View mMenuView;
    public Activity context;
    /**
     * May stay null, in which case clicks only close the sheet.
     */
    public SelectPicPopupWindow_.Callback callback;

    public SelectPicPopupWindow_(Activity context) {
        // Uses the no-argument PopupWindow constructor, and keeps the Activity only to dim its
        // window.
        super();
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_new, null);
        mMenuView.findViewById(R.id.btn_take_photo).setOnClickListener(this);
        mMenuView.findViewById(R.id.btn_pick_photo).setOnClickListener(this);
        mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(this);

        mMenuView.startAnimation(AnimationUtils.loadAnimation(context,R.anim.footer_appear));

        this.setContentView(mMenuView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 设置SelectPicPopupWindow弹出窗体动画效果
        this.setAnimationStyle(R.style.popwin_anim_style);

        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        backgroundAlpha(1f);
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        backgroundAlpha(0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissal happens first, for every button and whether or not a callback is set.
        dismiss();
        if (callback == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The take-photo button calls onSelectPicture and the pick-photo button calls
        // onTakePicture. Other ids do nothing further.
        switch (v.getId()) {
            case R.id.btn_take_photo:
                callback.onSelectPicture();
                break;
            case R.id.btn_pick_photo:
                callback.onTakePicture();
                break;
            case R.id.btn_cancel:
                this.dismiss();
                callback.onCancel();//取消
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Replaces any earlier callback, and passing null stops the notifications.
     */
    public void addClickCallback(SelectPicPopupWindow_.Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSelectPicture();
        void onTakePicture();
        void onCancel();
    }


}

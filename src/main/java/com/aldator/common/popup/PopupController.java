/*
 * Configures an existing PopupWindow from a bundle of options. PopupParams collects the content,
 * size, dismiss behaviour, background dimming and animation, and its apply method pushes them onto
 * the window through the controller's setters in a fixed order. The controller keeps the context,
 * the window and the current content view. setLayoutId and setCustomView each clear the other's
 * source before the content is rebuilt.
 */
package com.aldator.common.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 该类用于管理整个popupWindow的各项参数的修改;
 */
public class PopupController {

    /**
     * Every setter writes straight to this window; the controller never creates or shows it.
     */
    private PopupWindow popupWindow;
    private int layoutId;
    private View customView;
    private Context context;
    private Window window;
    /**
     * Holds the last view given to the window, so it keeps the earlier view when neither source is
     * set.
     */
    View contentView;

    public PopupController(Context context, PopupWindow popupWindow) {
        this.context = context;
        this.popupWindow = popupWindow;
    }

    /**
     * 设置popupWindow的布局id
     */
    public void setLayoutId(int layoutId) {
        customView = null;
        this.layoutId = layoutId;
        updateContentView();
    }

    /**
     * 设置popupWindow的布局view
     */
    public void setCustomView(View view) {
        customView = view;
        layoutId = 0;
        updateContentView();
    }

    /**
     * 更新popupWindow的视图
     */
    private void updateContentView() {
        // A non-zero layout id wins and is inflated with no parent; the custom view is used only
        // when the id is 0. If both are unset, the previous contentView (null at first) is passed
        // on again.
        if (layoutId != 0) {
            contentView = LayoutInflater.from(context).inflate(layoutId, null);
        } else if (customView != null) {
            contentView = customView;
        }

        popupWindow.setContentView(contentView);
    }

    /**
     * 设置popupWindow的大小
     */
    private void setSize(int width, int height) {
        // Both sides must be non-zero to be used; for example, width 300 with height 0 gives
        // WRAP_CONTENT for both width and height.
        if (width != 0 && height != 0) {
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
        } else {
            //宽或高未设置时，设置其wrap_content即可；
            popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * 设置所在Activity窗口的透明度
     */
    void setWindowAlpha(float alpha) {
        // The context must be an Activity for this cast; the change fades the whole Activity
        // window, not the popup, and lasts until alpha is set again.
        window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = alpha;
        window.setAttributes(attributes);
    }

    /**
     * 设置PopupWindow的动画；
     */
    private void setAnimationStyle(int inAndOutStyle) {
        popupWindow.setAnimationStyle(inAndOutStyle);
    }

    /**
     * 设置PopupWindow是否可以点击外部及返回键隐藏；
     */
    private void setDismissible(boolean dismissible) {
        if (dismissible) {
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        } else {
            popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        // Outside taps and focus follow the same flag; focus is what lets the popup receive the
        // back key.
        popupWindow.setOutsideTouchable(dismissible);
        popupWindow.setFocusable(dismissible);
    }

    /**
     * 用于存放自定义PopupWindow参数的类;
     */
    static class PopupParams {

        public Context context;

        /**
         * 内容View
         */
        public View contentView;

        /**
         * 内容View的LayoutId
         */
        public int layoutId;

        /**
         * 宽度
         */
        public int width;

        /**
         * 高度
         */
        public int height;

        /**
         * 提示背景的透明度
         */
        public float alpha;

        /**
         * 是否开启背景的透明度
         */
        public boolean alphaEnabled = false;

        /**
         * 外部是否可以点击
         */
        public boolean outsideTouchable = true;

        /**
         * 是否开启动画
         */
        public boolean animationEnabled = false;

        /**
         * 动画格式
         */
        public int animationStyle ;


        public PopupParams(Context context) {
            this.context = context;
        }

        /**
         * Calls the outer class's private setters, which a nested class may do; the steps run
         * content, size, dismissal, dimming, animation.
         */
        public void apply(PopupController popupController) {

            // 设置contentView--->创建View
            if (contentView != null) {
                // 设置View
                popupController.setCustomView(contentView);
            } else {
                // contentView takes precedence over layoutId; with neither set there is nothing to
                // show, so this throws.
                if (layoutId == 0) {
                    throw new IllegalArgumentException("PopupView's contentView is null");
                }
                popupController.setLayoutId( layoutId);
            }

            // 设置大小
            popupController.setSize(width, height);

            // 设置背景色
            popupController.setDismissible(outsideTouchable);

            // 设置背景阴影
            if (alphaEnabled) {
                // alpha defaults to 0, so enabling dimming without setting alpha makes the
                // Activity window fully transparent.
                popupController.setWindowAlpha(alpha);
            }

            // 设置动画
            if (animationEnabled) {
                // Without animationEnabled, the window's existing animation style is left as it
                // was.
                popupController.setAnimationStyle(animationStyle);
            }
        }
    }
}

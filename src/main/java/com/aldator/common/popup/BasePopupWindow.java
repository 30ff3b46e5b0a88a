/*
 * Wraps a popup window around a PopupWindowHelper controller, which every constructor creates. The
 * nested Builder sets up the helper's own builder, applies it to a new popup, lets an optional
 * callback fill the content view and then passes that view to DisplayUtils.adjustView. Reported
 * width and height come from the controller's content view. Dismissing resets the controller's
 * background alpha.
 */
package com.aldator.common.popup;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;

import app.util2.DisplayUtils;
import app.ui.widget.PopupWindowHelper;

public class BasePopupWindow extends AppCompatPopupWindow {

    private Context mContext;
    /**
     * Public so the Builder and callers can reach the content view. Every constructor sets it
     * through init, so it is non-null once construction ends.
     */
    public PopupWindowHelper controller;

    public interface ViewInterface{
        /**
         * Called from Builder.build after the helper has been applied, with the controller's
         * content view and the layout resource id the popup was built from.
         */
        void getChildView(View view, int layoutResId);
    }

    public BasePopupWindow(@NonNull Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    public BasePopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BasePopupWindow(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        controller = new PopupWindowHelper(context, this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes, so a dim set through setBackgroundDimAmount does not
        // outlive the popup.
        controller.setBackgroundAlpha(1.0F);
    }

    @Override
    public int getHeight() {
        return controller.contentView.getMeasuredHeight();
    }

    @Override
    public int getWidth() {
        return controller.contentView.getMeasuredWidth();
    }


    public static class Builder{
        public final PopupWindowHelper.Builder controllerBuilder;
        public ViewInterface childViewCallback;

        public Builder(Context context){
            controllerBuilder = new PopupWindowHelper.Builder(context);
        }

        /**
         * Order matters: the callback reads contentView only after apply has run. It fires only
         * when a callback is set and a non-zero layout id was given, so a popup without a layout
         * resource skips it.
         */
        public BasePopupWindow build(){
            BasePopupWindow popupWindow = new BasePopupWindow(controllerBuilder.context);
            controllerBuilder.apply(popupWindow.controller);
            if(childViewCallback != null && controllerBuilder.contentViewRes != 0){
                childViewCallback.getChildView(popupWindow.controller.contentView, controllerBuilder.contentViewRes);
            }
            DisplayUtils.adjustView(popupWindow.controller.contentView);
            return popupWindow;
        }

        public Builder setBackgroundDimAmount(float dimAmount){
            controllerBuilder.hasAlpha = true;
            controllerBuilder.alpha = dimAmount;
            return this;
        }

        public Builder setLayoutRes(int layoutResId){
            // Clears any content view set earlier, so the resource id is the only content source
            // left on the builder.
            controllerBuilder.contentView = null;
            controllerBuilder.contentViewRes = layoutResId;
            return this;
        }

        public Builder setChildViewCallback(ViewInterface callback){
            this.childViewCallback = callback;
            return this;
        }

        public Builder setSize(int width, int height){
            controllerBuilder.width = width;
            controllerBuilder.height = height;
            return this;
        }
    }
}

package com.aldator.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: a subclass builds its view in {@link #onCreateView()}, and fills it
 * from its settings in {@link #setUiBeforShow()} each time the dialog is shown. Setters return the
 * subclass type so that calls can be chained.
 */
public abstract class BaseDialog<T extends BaseDialog<T>> extends Dialog {

    protected Context mContext;
    protected DisplayMetrics mDisplayMetrics;
    /** Share of the screen width the dialog takes; 0 keeps the view's own width. */
    protected float mWidthScale;
    protected boolean mCancel;
    private int mGravity = Gravity.CENTER;
    private int mOffsetX;
    private int mOffsetY;
    private View mContentView;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Builds the dialog's view; called once, when the dialog is first shown. */
    public abstract View onCreateView();

    /** Called right after {@link #onCreateView()} with the built view. */
    public void onViewCreated(View view) {
    }

    /** Applies the current settings to the view; called on every show. */
    public abstract void setUiBeforShow();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = onCreateView();
        onViewCreated(mContentView);
        setContentView(mContentView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUiBeforShow();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = mWidthScale > 0 ? (int) (mDisplayMetrics.widthPixels * mWidthScale)
                    : ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = mGravity;
            params.x = mOffsetX;
            params.y = mOffsetY;
            window.setAttributes(params);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        mCancel = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    /** Dialog width as a share of the screen width (0.8f = 80%). */
    @SuppressWarnings("unchecked")
    public T widthScale(float widthScale) {
        mWidthScale = widthScale;
        return (T) this;
    }

    /** Shows the dialog placed by gravity, shifted by x and y pixels. */
    public void showAtLocation(int gravity, int x, int y) {
        setGravityAndOffset(gravity, x, y);
        show();
    }

    /** Where the window sits: gravity plus x and y offsets in pixels. */
    protected void setGravityAndOffset(int gravity, int x, int y) {
        mGravity = gravity;
        mOffsetX = x;
        mOffsetY = y;
    }

    protected int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mDisplayMetrics);
    }

    /** Solid background with the given corner radius (px). */
    protected static GradientDrawable roundRect(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}

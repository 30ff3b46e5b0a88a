package com.aldator.common.dialog.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.aldator.common.dialog.BaseDialog;

/**
 * Popup shown as a dialog below an anchor view when {@link #anchorView(View)} was given, centred
 * on the screen otherwise. Subclasses build their view in {@link #onCreatePopupView()}.
 */
public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    private View mAnchorView;
    private boolean mAlignCenter;
    private float mOffsetX;
    private float mOffsetY;

    public BasePopup(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    public abstract View onCreatePopupView();

    @Override
    public View onCreateView() {
        return onCreatePopupView();
    }

    @SuppressWarnings("unchecked")
    public T anchorView(View anchorView) {
        mAnchorView = anchorView;
        return (T) this;
    }

    /** Centres the popup horizontally on the anchor instead of aligning their left edges. */
    @SuppressWarnings("unchecked")
    public T alignCenter(boolean alignCenter) {
        mAlignCenter = alignCenter;
        return (T) this;
    }

    /** Extra shift from the anchor, in dp. */
    @SuppressWarnings("unchecked")
    public T offset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
        return (T) this;
    }

    @Override
    public void show() {
        if (mAnchorView != null) {
            int[] location = new int[2];
            mAnchorView.getLocationOnScreen(location);
            int y = location[1] + mAnchorView.getHeight() + dp2px(mOffsetY);
            if (mAlignCenter) {
                int anchorCenter = location[0] + mAnchorView.getWidth() / 2;
                setGravityAndOffset(Gravity.TOP | Gravity.CENTER_HORIZONTAL,
                        anchorCenter - mDisplayMetrics.widthPixels / 2 + dp2px(mOffsetX), y);
            } else {
                setGravityAndOffset(Gravity.TOP | Gravity.START, location[0] + dp2px(mOffsetX), y);
            }
        }
        super.show();
    }
}

package com.aldator.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.common.gesture.GesturePoint;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The unlock pattern: nine points in a 3x3 grid as wide as the screen, with a
 * {@link GestureDrawline} on top that records the pattern drawn over them.
 */
public class GestureContentView extends ViewGroup {

    private final int mBlockWidth;
    private final List<GesturePoint> mPoints = new ArrayList<>();
    private final GestureDrawline mGestureDrawline;

    /**
     * @param isVerify true to check the drawn pattern against passWord, false to report it
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        mBlockWidth = AppUtils.getScreenSize(context)[0] / 3;
        int padding = mBlockWidth / 4;
        for (int i = 0; i < 9; i++) {
            ImageView image = new ImageView(context);
            addView(image);
            int row = i / 3;
            int col = i % 3;
            int left = col * mBlockWidth + padding;
            int top = row * mBlockWidth + padding;
            mPoints.add(new GesturePoint(left, left + mBlockWidth - 2 * padding, top,
                    top + mBlockWidth - 2 * padding, image, i + 1));
        }
        mGestureDrawline = new GestureDrawline(context, mPoints, isVerify, passWord, callBack);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < mPoints.size(); i++) {
            GesturePoint point = mPoints.get(i);
            getChildAt(i).layout(point.getLeft(), point.getTop(), point.getRight(), point.getBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < mPoints.size(); i++) {
            GesturePoint point = mPoints.get(i);
            getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(point.getRight() - point.getLeft(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(point.getBottom() - point.getTop(), MeasureSpec.EXACTLY));
        }
    }

    /** Adds the pattern and its drawing layer to the given container. */
    public void setParentView(ViewGroup parent) {
        int width = mBlockWidth * 3;
        LayoutParams params = new LayoutParams(width, width);
        setLayoutParams(params);
        mGestureDrawline.setLayoutParams(params);
        parent.addView(this);
        parent.addView(mGestureDrawline);
    }

    /** Clears the drawn pattern, showing it in red first when delayMills is positive. */
    public void clearDrawlineState(long delayMills) {
        mGestureDrawline.clearDrawlineState(delayMills);
    }
}

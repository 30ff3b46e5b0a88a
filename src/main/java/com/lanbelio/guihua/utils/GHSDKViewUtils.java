package com.lanbelio.guihua.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;

import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;

public final class GHSDKViewUtils {
    /**
     * 计算尺寸
     *
     * @param measureSpec 某方向的测量规格
     * @param horizontal  是否水平方向
     * @param child       被测量的 view
     * @param view        Base view
     * @return
     */
    public static int getMeasuredSize(int measureSpec, boolean horizontal, View child, View view) {
        // 1.获取模式

        int mode = View.MeasureSpec.getMode(measureSpec);
        // 2.获取尺寸
        int size = View.MeasureSpec.getSize(measureSpec);
        // 3.计算出 padding
        int padding;
        if (horizontal) {
            padding = view.getPaddingLeft() + view.getPaddingRight();
        } else {
            padding = view.getPaddingTop() + view.getPaddingBottom();
        }
        // 4.处理非 EXACTLY 模式的尺寸
        int resultSize = size;
        // EXACTLY keeps the spec size. Otherwise the result is the padding plus the child's
        // current width or height, e.g. padding 10+10 and a 100px child give 120; only AT_MOST
        // then caps it at the spec size. A null child gives 0 and shows a toast.
        if (mode != View.MeasureSpec.EXACTLY) {

            if (null == child) {
                resultSize = 0;
                GHToast.show("自适应的 没child ");
            } else {
                if (horizontal) {
                    resultSize = padding + child.getWidth();
                } else {
                    resultSize = padding + child.getHeight();
                }
            }

            if (mode == View.MeasureSpec.AT_MOST) {

                resultSize = Math.min(resultSize, size);
            }
        }

        return resultSize;

    }

    public static float dp2px(float dp) {
        final float scale = GHHelper.getInstance().getResources().getDisplayMetrics().density;
        // Adds 0.5 for rounding but returns a float, so callers truncate; e.g. 4dp at density 2
        // gives 8.5.
        return dp * scale + 0.5f;
    }

    public static float px2dp(float px) {
        final float scale = GHHelper.getInstance().getResources().getDisplayMetrics().density;
        // The same 0.5 offset applies here: 9px at density 3 gives 3.5.
        return px / scale + 0.5f;
    }

    public static float dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale + 0.5f;
    }

    public static float px2dp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return px / scale + 0.5f;
    }

    public static Animation getRotateAnimation() {
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        // -1 repeats forever; one full turn per second around the view centre.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * 获取view的初始长度
     *
     * @param view
     * @return
     */
    public static int getViewMeasuredHeight(View view) {
        measureView(view);
        return view.getMeasuredHeight();
    }

    // 以 UNSPECIFIED 规格测量 view
    private static void measureView(View view) {
        // UNSPECIFIED in both directions yields the view's natural size regardless of any parent
        // limit, and overwrites its measured dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }


    /**
     * Scrolling up a view if it is possible.
     *
     * @param view target child view.
     * @return whether it can out of bound, return FALSE
     * if can not scroll anymore, otherwise return TRUE.
     */
    public static boolean canChildScrollUp(View view) {
        boolean isFinish;
        // Before API 14 a list counts as scrolled when its first visible item is past position 0
        // or the first child sits above the top padding; an empty list counts as not scrolled.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                isFinish = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                isFinish = ViewCompat.canScrollVertically(view, -1)
                        || view.getScrollY() > 0;
            }
        } else {
            isFinish = ViewCompat.canScrollVertically(view, -1);
        }
        return isFinish;
    }


    public static Drawable getDrawableBtn(int bgColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(dp2px(4));
        return drawable;
    }
}

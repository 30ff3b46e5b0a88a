/*
 * Lets the user drag one child, the view with id v_active, inside this FrameLayout and, on
 * release, animates it back to where the last layout pass put it. A ViewDragHelper built in init
 * handles touch interception and handling; its callback captures only that child, keeps it inside
 * the container and starts the return animation. onLayout saves the child's laid-out corner in
 * mSourcePoint, onViewReleased settles toward that point, and computeScroll keeps the animation
 * running frame by frame. The child must be found after inflation, because onLayout reads it
 * without a null check.
 */
package com.aldator.common.drag;

import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.aldator.common.R;

public class DragLayout extends FrameLayout {

    private ViewDragHelper mDragHelper;

    private View mAutoView;
    /**
     * Home position of mAutoView, refreshed on every layout; a released drag settles back to this
     * point.
     */
    private Point mSourcePoint;

    public DragLayout(Context context) {
        super(context);
        init();
    }


    public DragLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }

    private void init() {
        //实例化 ViewDragHelper，设置代理 CallBack
        mDragHelper = ViewDragHelper.create(this, 1f, new DraggerCallBack());
        mSourcePoint = new Point();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAutoView = findViewById(R.id.v_active);
    }

    //由 mDragHelper 判断是否拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return mDragHelper.shouldInterceptTouchEvent(event);
    }

    //将触摸事件的处理转移给 mDragHelper
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the gesture here, so the helper also receives the later MOVE and UP
        // events.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super runs first so the child's left and top are final before they are saved.
        super.onLayout(changed, left, top, right, bottom);
        mSourcePoint.x = mAutoView.getLeft();
        mSourcePoint.y = mAutoView.getTop();
    }

    @Override
    public void computeScroll() {
        //判断是否还在继续执行滑动操作，若是则刷新。
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }


    class DraggerCallBack extends ViewDragHelper.Callback {

        //表示什么的View可以拖动（变化状态），child 当前可以拖动的 View
        //pointId：拖动的手指id（因为可能countTouch）
        //返回：根据当前拖动的View和pointId判断是否拖动 true可以，false不行
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mAutoView;
        }


        //限制当前拖动的View的水平位移，child 当前拖动的View
        //left 期望的新左边位置
        //dx 与上次位置之间的差值
        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mAutoView) {
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - mAutoView.getWidth();
                // For a 500 px wide container, a 100 px child and no padding, a requested left of
                // -30 clamps to 0 and 450 clamps to 400.
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                return newLeft;
            }
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (child == mAutoView) {
                final int topBound = getPaddingTop();
                final int bottomBound = getHeight() - mAutoView.getHeight();
                final int newTop = Math.min(Math.max(top, topBound), bottomBound);
                return newTop;
            }
            return super.clampViewPositionVertical(child, top, dy);
        }

        //当View松开时执行的动作
        //xvel 水平速度（ps，向左是负数）
        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            if (releasedChild == mAutoView) {
                //调用mDragHelper进行缓慢移动
                //调用之后重绘
                mDragHelper.settleCapturedViewAt(mSourcePoint.x, mSourcePoint.y);
                invalidate();
            } else
                super.onViewReleased(releasedChild, xvel, yvel);
        }
    }

}

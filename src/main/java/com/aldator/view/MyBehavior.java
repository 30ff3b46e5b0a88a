/*
 * A CoordinatorLayout behavior that slides its child down by its own height when nested content
 * scrolls up (positive dy), and back to its resting position otherwise. Each change runs as a 100
 * ms animation.
 */
package com.aldator.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

public class MyBehavior extends CoordinatorLayout.Behavior {

    /**
     * This two-argument constructor is the form CoordinatorLayout uses when a behavior is named in
     * layout XML. The behavior keeps no state.
     */
    public MyBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts every axis; a dy of 0 takes the show branch.
        return true;//返回是否监听滚动
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        if (dy<=0){//向下滚动
            // Every pre-scroll event starts a new animation. Nothing is written to consumed here,
            // so the scroll itself is not absorbed.
            ViewCompat.animate(child).translationY(0).setDuration(100).start();//恢复
        }else {//向上滚动
            ViewCompat.animate(child).translationY(child.getHeight()).setDuration(100).start();//隐藏
        }

    }
}

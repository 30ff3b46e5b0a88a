/*
 * A plain colored view whose color and size are set through chainable setters, and which can slide
 * horizontally to a target x. slideToX ends any running slide, then drives an integer animator
 * from 0 to 500 with deceleration. It maps each tick linearly onto the distance from the start x.
 */
package com.aldator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.util2.AppLogger;

/**
 * 滑动线
 */
public class NewSlideLine extends View{

    /**
     * Slide length in milliseconds, also used as the animator's end value.
     */
    private static final long  duringTime = 500;

    public NewSlideLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ValueAnimator valueAnimator;

    /**
     * 设置背景色
     * @param color
     * @return
     */
    public NewSlideLine setBgColor(int color){
        setBackgroundColor(color);
        return this;
    }

    /**
     * Reuses the existing layout params when there are any, which keeps their subclass type.
     * Without params, a plain ViewGroup.LayoutParams is created.
     */
    public NewSlideLine setSize(int width,int height){
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if(layoutParams==null){
            layoutParams = new ViewGroup.LayoutParams(width,height);
        }else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        setLayoutParams(layoutParams);
        return this;
    }

    /**
     * Takes fractions of the parent's current size, so 0.25 of a 400 px wide parent gives 100 px.
     * Does nothing without a parent, and a parent that has not been laid out yet gives 0.
     */
    public NewSlideLine setSizeByPercent(float widthPercent,float heightPercent){
        ViewGroup viewGroup = (ViewGroup) getParent();
        if(viewGroup!=null){
            setSize((int)(viewGroup.getWidth()*widthPercent),(int)(viewGroup.getHeight()*heightPercent));
        }
        return this;
    }


    private float startX;

    private float endX;

    private float speed;//速度

    public void slideToX(float x){
        // Ending the previous animator jumps it to its last frame, so the new slide starts from
        // the old target.
        if(valueAnimator!=null){
            valueAnimator.end();
            valueAnimator = null;
        }
        startX = getX();
        endX = x;
        // Distance per animator unit. Sliding from x 0 to 250 gives 0.5, so tick 500 lands on 250.
        speed = (endX-startX)/duringTime;
        valueAnimator = ValueAnimator.ofInt(0,(int)duringTime);
        valueAnimator.setDuration(duringTime);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int current = (int) animation.getAnimatedValue();
                // The position is truncated to whole pixels. The decelerate interpolator makes
                // early ticks cover more distance than later ones.
                int y = (int)(startX+speed*current);
                AppLogger.log("current Y>>>"+y);
                setX(y);
            }
        });
        valueAnimator.start();

    }

}

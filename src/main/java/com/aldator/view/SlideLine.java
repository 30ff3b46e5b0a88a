/*
 * A thin coloured bar, 2dp by 50dp by default, that can be placed and slid by screen coordinates.
 * setPositionOnScreen converts a screen position into one relative to the parent. slideToX and
 * slideToY drive it from a 500 ms decelerating ValueAnimator. Both slides share one animator and
 * one speed field, so starting either ends the running one first. Positioning has no effect until
 * the view has a parent.
 */
package com.aldator.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import app.util2.AppLogger;
import app.util2.DisplayUtils;

public class SlideLine extends View {

    /**
     * Pixels per animator unit. Because the animator runs from 0 to 500, this is the total
     * distance divided by 500.
     */
    private float speed;
    private float startY;
    private float startX;
    private float endY;
    private float endX;
    public SlideLine(Context context) {
        super(context);
        setSize(DisplayUtils.dpToPx(getContext(),2.0F),DisplayUtils.dpToPx(getContext(),50.0F));

    }

    public SlideLine setBgColor(int color){
        setBackgroundColor(color);
        return this;
    }

    /**
     * A null coordinate leaves that axis unchanged. setX and setY are relative to the parent, so
     * the parent's screen offset is subtracted: a parent at screen x 40 and a newX of 140 gives
     * setX(100).
     */
    public SlideLine setPositionOnScreen(Integer newX,Integer newY){
        ViewGroup parent = ((ViewGroup)getParent());
        if(parent!=null){
            int[] parentOnScreen=new int[2];
            parent.getLocationOnScreen(parentOnScreen);
            if(newX!=null){
                 setX(newX-parentOnScreen[0]);
            }
            if(newY!=null){
                setY(newY-parentOnScreen[1]);
            }
        }
        return this;
    }

    /**
     * Keeps any existing LayoutParams type and only changes width and height. Without one, plain
     * ViewGroup.LayoutParams are created.
     */
    public SlideLine setSize(int width,int height){
        ViewGroup.LayoutParams lp =  getLayoutParams();
        if(lp == null){
            lp = new ViewGroup.LayoutParams(width,height);
        }else{
            lp.width = width;
            lp.height = height;
        }
        setLayoutParams(lp);
        return this;
    }

    private ValueAnimator valueAnimator;
    private static final long duringTime = 500;
    public void slideToX(float x) {

        if(valueAnimator!=null){
            // end() jumps the old slide to its final position before the new starting point is
            // read.
            valueAnimator.end();
            valueAnimator = null;
        }
        int[] startOnScreen = new int[2];
        getLocationOnScreen(startOnScreen);
        startX = startOnScreen[0];
        endX = x;
        // For example, sliding from screen x 100 to 600 gives a speed of 500/500 = 1, and an
        // animated value of 250 puts the line at 350.
        speed = (endX-startX)/duringTime;

        valueAnimator = ValueAnimator.ofInt(0,(int)duringTime);
        valueAnimator.setDuration(duringTime);
        // The interpolator eases the animated value itself, so the even-step formula in the
        // listener still produces a deceleration.
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer runTime = (Integer) animation.getAnimatedValue();
                int currentX = (int) (startX+speed*runTime);
                setPositionOnScreen(currentX,null);
            }
        });

        valueAnimator.start();

    }

    public void slideToY(float y) {

        if(valueAnimator!=null){
            valueAnimator.end();
            valueAnimator = null;
        }
        int[] startOnScreen = new int[2];
        getLocationOnScreen(startOnScreen);
        // Reads the current screen position, which may be partway through an earlier slide that
        // end() just completed.
        startY = startOnScreen[1];
        endY = y;
        speed = (endY -startY)/duringTime;

        valueAnimator = ValueAnimator.ofInt(0,(int)duringTime);
        valueAnimator.setDuration(duringTime);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer runTime = (Integer) animation.getAnimatedValue();
                int currentY = (int) (startY +speed*runTime);
                AppLogger.log("current Y>>>"+currentY);
                setPositionOnScreen(null,currentY);
            }
        });

        valueAnimator.start();

    }

}

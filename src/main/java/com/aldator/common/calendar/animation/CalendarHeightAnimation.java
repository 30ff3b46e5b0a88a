/*
 * Animates a CalendarView's layout height between zero and a target height while driving the
 * controller's grow progress in step with it. On each frame, applyTransformation computes the
 * height and the progress from the interpolated time. It writes the height into the view's
 * existing layout params and requests a layout. willChangeBounds returns true, so the framework
 * treats the animation as one that resizes the view.
 */
package com.aldator.common.calendar.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.aldator.common.calendar.CalendarController;
import com.aldator.common.calendar.CalendarView;

public class CalendarHeightAnimation extends Animation {
    private final CalendarView view;
    private CalendarController controller;
    private final int targetHeight;
    private final boolean expanding;
    private int distance;

    public CalendarHeightAnimation(CalendarView view,CalendarController controller, int dimension, int distance, boolean expanding) {
        this.view = view;
        this.controller = controller;
        this.targetHeight = dimension;
        this.distance = distance;
        this.expanding = expanding;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        final int newHeight;
        final float finalDis;
        if (expanding) {
            newHeight = (int) (targetHeight * interpolatedTime) ;
            // Progress runs to twice the given distance: with distance 250, time 0.5 gives 250 and
            // time 1 gives 500.
            finalDis = distance*2 * interpolatedTime;
        } else {
            // Collapsing mirrors expanding, so height and progress both fall from their full
            // values to zero.
            newHeight = (int) (targetHeight * (1 - interpolatedTime));
            finalDis = distance*2 * (1 - interpolatedTime);
        }
        controller.setGrowProgress(finalDis);
        // The view must already have layout params, since they are changed in place rather than
        // replaced.
        view.getLayoutParams().height = newHeight;
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

/*
 * Runs the open and close height animations of a CalendarView, one at a time. open and close each
 * set a busy flag and build a 650 ms CalendarHeightAnimation with an accelerate-decelerate
 * interpolator. They set the controller's animation status to 2 and attach an end listener that
 * notifies the optional listener and clears the flag. Calls made while an animation runs are
 * ignored.
 */
package com.aldator.common.calendar.animation;

import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;

import com.aldator.common.calendar.CalendarController;
import com.aldator.common.calendar.CalendarView;
import com.aldator.common.calendar.listener.AnimationAdapter;

public class CalendarViewAnimator {

    /**
     * Set when open or close starts and cleared only in the end listener.
     */
    private boolean animating = false;

    private CalendarController controller;

    private CalendarView.CompactCalendarAnimationListener animationListener;

    private CalendarView view;

    public CalendarViewAnimator(CalendarController controller, CalendarView view) {
        this.controller = controller;
        this.view = view;
    }

    public void setAnimationListener(CalendarView.CompactCalendarAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void open() {
        // Drops the request while another animation runs, so two animations never fight over the
        // height.
        if (animating) {
            return;
        }

        animating = true;

        final Animation animation = createAnimation(true);
        animation.setDuration(650);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        controller.setAnimationStatus(2);

        attachOpenListener(animation);

        // The height is forced to zero before starting, so the view does not draw at full size
        // before the first frame.
        view.getLayoutParams().height = 0;
        view.requestLayout();
        view.startAnimation(animation);
    }

    public void close() {

        if (animating) {
            return;
        }

        animating = true;

        final Animation animation = createAnimation(false);
        animation.setDuration(650);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());

        attachCloseListener(animation);

        controller.setAnimationStatus(2);

        // The current measured height is pinned into the layout params, so the collapse starts
        // from what is on screen.
        view.getLayoutParams().height = view.getHeight();
        view.requestLayout();
        view.startAnimation(animation);
    }

    @NonNull
    private Animation createAnimation(boolean open) {
        return new CalendarHeightAnimation(view, controller, controller.getTargetHeight(), getAnimationHeight(), open);
    }

    /**
     * Half the diagonal of a target height by width box: height 300 and width 400 give a diagonal
     * of 500, so this returns 250 and the animation's progress peaks at 500.
     */
    private int getAnimationHeight() {
        return (int) (0.5 * Math.sqrt((controller.getTargetHeight() * controller.getTargetHeight() + controller.getWidth() * controller.getWidth() )));
    }

    private void notifyOpened() {

        if (animationListener != null) {
            animationListener.onOpened();
        }
    }

    private void notifyClosed() {

        if (animationListener != null) {
            animationListener.onClosed();
        }
    }

    private void attachOpenListener(Animation animation) {

        animation.setAnimationListener(new AnimationAdapter() {

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // The listener is notified before the flag is cleared, so a call to open or close
                // from inside onOpened returns early.
                notifyOpened();
                animating = false;
            }
        });
    }

    private void attachCloseListener(Animation animation) {

        animation.setAnimationListener(new AnimationAdapter() {

            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // As on opening, a call to open or close from inside onClosed is ignored because
                // the flag is still set.
                notifyClosed();
                animating = false;
            }
        });
    }

    public boolean isAnimating() {
        return animating;
    }
}

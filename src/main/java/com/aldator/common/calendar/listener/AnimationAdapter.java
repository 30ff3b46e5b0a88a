package com.aldator.common.calendar.listener;

import android.view.animation.Animation;

/**
 * Animation listener with empty callbacks, so a subclass overrides only what it needs.
 */
public abstract class AnimationAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

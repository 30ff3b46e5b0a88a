package com.aldator.common.calendar.animation;

import android.animation.Animator;

/**
 * Animator listener for code that only needs to know when an animation starts.
 */
public abstract class AnimatorStartListener implements Animator.AnimatorListener {

    @Override
    public abstract void onAnimationStart(Animator animator);

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}

/*
 * A listener for the picker slide. When the animation starts, it sets the panel's visibility to
 * the slider's requested value, reaching the panel through the slider's fragment.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.animation.Animator;

import android.animation.AnimatorListenerAdapter;

public class SlideStartListener extends AnimatorListenerAdapter {

    public final SelectContainerSlider slider;

    public SlideStartListener(SelectContainerSlider slider) {
        this.slider = slider;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        slider.fragment.mLlSelectContainer.setVisibility(slider.visibility);
    }
}

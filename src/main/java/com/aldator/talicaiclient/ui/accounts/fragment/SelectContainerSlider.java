/*
 * A Runnable posted by PersonalInformationFragment. It animates the picker panel's vertical offset
 * from the panel's current height down to zero over 260 ms. SlideStartListener applies the
 * requested visibility when the animation starts.
 */
package com.aldator.talicaiclient.ui.accounts.fragment;

import android.animation.ObjectAnimator;

public class SelectContainerSlider implements Runnable {

    public final PersonalInformationFragment fragment;
    public final int visibility;

    public SelectContainerSlider(PersonalInformationFragment fragment, int visibility) {
        this.fragment = fragment;
        this.visibility = visibility;
    }

    @Override
    public void run() {
        float height = fragment.mLlSelectContainer.getHeight();
        ObjectAnimator slider = ObjectAnimator.ofFloat(fragment.mLlSelectContainer, "translationY",
                height, 0f);
        slider.setDuration(260);
        slider.addListener(new SlideStartListener(this));
        slider.start();
    }
}

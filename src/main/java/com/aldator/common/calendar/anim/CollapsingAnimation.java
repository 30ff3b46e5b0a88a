/*
 * Animates the calendar view's height between 0 and targetHeight on each frame and sets the
 * controller's grow radius alongside it, running up to twice targetGrowRadius. The down flag
 * chooses growing from zero or shrinking to zero.
 */
package com.aldator.common.calendar.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.aldator.common.calendar.CalendarController;
import com.aldator.common.calendar.CalendarView;

/**
 * This class provides the animation for collapsing the {@link CalendarView}
 */
public class CollapsingAnimation extends Animation {

	private final CalendarView view;
	private CalendarController mCalendarController;
	private final int targetHeight;
	private int targetGrowRadius;
	private final boolean down;

	public CollapsingAnimation(CalendarView view, CalendarController c, int targetHeight, int targetGrowRadius, boolean down) {
		this.view = view;
		this.mCalendarController = c;
		this.targetHeight = targetHeight;
		this.targetGrowRadius = targetGrowRadius;
		this.down = down;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		int newHeight;
		float radius;

		// For example, with targetHeight 600, targetGrowRadius 100 and time 0.25, growing gives a
		// height of 150 and a radius of 50, while shrinking gives 450 and 150; the cast truncates
		// the height.
		if (down) {
			newHeight = (int) (targetHeight * interpolatedTime);
			radius = targetGrowRadius * 2 * interpolatedTime;
		} else {
			newHeight = (int) (targetHeight * (1 - interpolatedTime));
			radius = targetGrowRadius * 2 * (1 - interpolatedTime);
		}
		mCalendarController.setGrowProgress(radius);
		view.getLayoutParams().height = newHeight;
		view.requestLayout();
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
	}

	@Override
	public boolean willChangeBounds() {
		// Returns true because every frame changes the view's layout height.
		return true;
	}
}

package com.aldator.view;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when Wheel scrolling started.
 * <p>The onScrollingFinished() method is called when Wheel scrolling finished.
 *
 * @see WheelView
 */
public interface OnWheelScrollListener {
	
	/**
	 * Callback method to be invoked when scrolling started.
     */
    void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling finished.
     */
    void onScrollingFinished(WheelView wheel);
}

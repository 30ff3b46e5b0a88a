package com.aldator.common.flowlayout.model;

import android.view.Gravity;

/**
 * Settings of a flow layout: orientation (0 rows, 1 columns), layout direction (0 left to right,
 * 1 right to left), default gravity and weight of items, whether lines wrap, and the longest a
 * line may be.
 */
public class FlowConfig {

    private int orientation;
    private int layoutDirection;
    private float weightDefault;
    private int gravity = Gravity.LEFT | Gravity.TOP;
    private boolean wrapEnabled = true;
    private int maxLength;

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getLayoutDirection() {
        return layoutDirection;
    }

    public void setLayoutDirection(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    public float getWeightDefault() {
        return weightDefault;
    }

    public void setWeightDefault(float weightDefault) {
        this.weightDefault = weightDefault;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isWrapEnabled() {
        return wrapEnabled;
    }

    public void setWrapEnabled(boolean wrapEnabled) {
        this.wrapEnabled = wrapEnabled;
    }

    /** Longest line, in pixels along the line. */
    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}

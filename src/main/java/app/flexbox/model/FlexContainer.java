/*
 * Holds the container settings the flex layout reads: size, direction, gravity, weight, wrap
 * settings and start/end spaces. The size and space getters map width and height onto the main and
 * cross axes by direction, so a row uses width as main size and a column uses height. The setters
 * clamp direction and wrap mode to 0 or 1, and weight to zero or more.
 */
package app.flexbox.model;

import android.view.Gravity;

public class FlexContainer {

    public int width;
    public int height;

    // 0: row, 1: column.
    public int flexDirection = 0;
    /**
     * This weight applies to items whose own flex basis is negative.
     */
    public float flexWeight = 0;

    public int gravity = Gravity.TOP | Gravity.LEFT;

    public int startSpace;
    public int endSpace;

    // 1 reverses the order of new lines or items, 0 keeps it.
    public int wrapMode = 0;
    public boolean wrapEnabled;

    public FlexContainer() {
        setFlexDirection(0);
        setFlexWeight(0.0f);
        // Replaces the field's TOP | LEFT default with no gravity, which resolveItemGravity turns
        // back into LEFT | TOP.
        setGravity(Gravity.NO_GRAVITY);
        setWrapMode(0);
        // Wrapping is on by default, so collectLines breaks lines when items overflow the main
        // size.
        setWrapEnabled(true);
    }


    public int getFlexDirection() {
        return flexDirection;
    }

    public float getFlexWeight() {
        return flexWeight;
    }

    public int getGravity() {
        return gravity;
    }

    public int getWrapMode() {
        return wrapMode;
    }

    public int getMainSize() {
        return flexDirection == 0 ? width : height;
    }

    public int getCrossSize() {
        return flexDirection == 0 ? height : width;
    }

    public int getStartSpace() {
        return flexDirection == 0 ? startSpace : endSpace;
    }

    public int getEndSpace() {
        return flexDirection == 0 ? endSpace : startSpace;
    }

    public boolean isWrapEnabled() {
        return wrapEnabled;
    }

    public void setWrapEnabled(boolean wrapEnabled) {
        this.wrapEnabled = wrapEnabled;
    }

    public void setFlexDirection(int flexDirection) {
        // Any value other than 1, such as 2 or -1, becomes row.
        this.flexDirection = flexDirection == 1 ? flexDirection : 0;
    }

    public void setFlexWeight(float flexWeight) {
        this.flexWeight = Math.max(0.0f, flexWeight);
    }

    public void setWrapMode(int wrapMode) {
        this.wrapMode = wrapMode == 1 ? wrapMode : 0;
    }

    public void setStartSpace(int startSpace) {
        this.startSpace = startSpace;
    }

    public void setEndSpace(int endSpace) {
        this.endSpace = endSpace;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}

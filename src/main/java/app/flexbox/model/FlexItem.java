/*
 * Holds one child being laid out: its view, size, margins, flex weight, own gravity, placeholder
 * flag and computed position. It is tied to a container whose direction maps the main and cross
 * accessors onto width or height and onto the margin pairs. In row direction the main size is the
 * width and the main margin is left plus right; in column direction they are the height and top
 * plus bottom. FlexLine reads these sizes to track line extents, and FlexboxHelper writes
 * positions and sizes back after stretching.
 */
package app.flexbox.model;

import android.view.View;

public class FlexItem {


    // The width of the flex item.
    public int width;
    // The height of the flex item.
    public int height;

    // The item's share of the remaining space in its flex line; a negative value means the
    // container's weight is used instead.
    public float flexBasisPercent;

    // The item's own gravity; 0 means the container's gravity is used.
    public int wrapBeforeFlag;


    /**
     * positionLines writes the running main-axis offset here in either direction, and stretchLine
     * adds its alignment shift on top.
     */
    public int xPosition;

    /**
     * Set only by stretchLine, to the aligned top within the line's slot.
     */
    public int yPosition;

    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;

    /**
     * Fixed at construction, but every axis-mapped accessor reads the container's direction at
     * call time, so changing direction later remaps existing sizes.
     */
    public final FlexContainer container;

    public final View view;

    // When set, the item starts a new flex line.
    public boolean placeholder;

    public FlexItem(FlexContainer container, View view) {
        this.container = container;
        this.view = view;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setFlexBasisPercent(float percent) {
        this.flexBasisPercent = percent;
    }

    public void setWrapBeforeFlag(int position) {
        this.wrapBeforeFlag = position;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }




    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public int getMainPosition() {
        // In column direction the main position comes from yPosition.
        return container.getFlexDirection() == 0 ? xPosition: yPosition;
    }

    public int getCrossPosition() {
        return container.getFlexDirection() == 0 ? yPosition: xPosition;
    }


    public void setMainSize(int size) {
        if (container.getFlexDirection() == 0) {
            this.width = size;
        } else {
            this.height = size;
        }
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.marginLeft = left;
        this.marginTop = top;
        this.marginRight = right;
        this.marginBottom = bottom;
    }


    public int getMainSize() {
        return container.getFlexDirection() == 0 ? width : height;
    }

    public int getMainMargin() {
        // For example, margins 4, 6, 2 and 8 (left, top, right, bottom) give 6 in a row and 14 in
        // a column.
        return container.getFlexDirection() == 0 ?
                marginLeft + marginRight : marginTop + marginBottom;
    }

    public int getCrossMargin() {
        return container.getFlexDirection() == 0 ?
                marginTop + marginBottom : marginLeft + marginRight;
    }

    public void setCrossSize(int size) {
        if (container.getFlexDirection() == 0) {
            this.height = size;
        } else {
            this.width = size;
        }
    }

    public int getCrossSize() {
        return container.getFlexDirection() == 0 ? height : width;
    }

    public View getView() {
        return view;
    }

    public float getFlexBasisPercent() {
        return flexBasisPercent;
    }

    public int getWrapBeforeFlag() {
        return wrapBeforeFlag;
    }

    public boolean isFlexBasisPercentDefined() {
        // Zero counts as defined, so only a negative value defers to the container's weight.
        return flexBasisPercent >= 0.0f;
    }

    public boolean isWrapBefore() {
        return wrapBeforeFlag != 0;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

}

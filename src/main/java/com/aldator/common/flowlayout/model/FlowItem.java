/*
 * Holds one child of a flow layout while lines are built: the view, its measured size, the spacing
 * kept beside it, its offset within its line, and an optional weight and gravity.
 */
package com.aldator.common.flowlayout.model;

import android.view.View;

/**
 * One child of a flow layout while it is laid out: its size, the spacing kept after it, and its
 * position within its line. Width runs along the line, height across it.
 */
public class FlowItem {

    private final View view;
    private int left;
    private int top;
    private int width;
    private int height;
    /**
     * FlowLayoutView passes the sum of the child's left and right margins here; FlowLine adds it
     * to the width when totalling a line's length.
     */
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * -1 marks no weight; hasWeight treats any value from 0 up as set, so a weight of 0 still
     * counts.
     */
    private float weight = -1;
    /**
     * -1 marks that the item has no gravity of its own.
     */
    private int gravity = -1;
    private boolean newLine;

    public FlowItem(View view, int width, int height, int horizontalSpacing, int verticalSpacing) {
        this.view = view;
        this.width = width;
        this.height = height;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public View getView() {
        return view;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public boolean hasWeight() {
        return weight >= 0;
    }

    public float getWeight() {
        return weight;
    }

    public boolean hasGravity() {
        return gravity != -1;
    }

    public int getGravity() {
        return gravity;
    }

    public boolean isNewLine() {
        return newLine;
    }
}

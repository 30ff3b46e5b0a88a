package com.aldator.common.flowlayout.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a flow layout: its items, and its position and size in the container. Width runs
 * along the line, height across it.
 */
public class FlowLine {

    private final FlowConfig config;
    private final List<FlowItem> items = new ArrayList<>();
    private int left;
    private int top;
    private int width;
    private int height;

    public FlowLine(FlowConfig config) {
        this.config = config;
    }

    /** Whether the item still fits on this line; an empty line takes any item. */
    public boolean canFit(FlowItem item) {
        return items.isEmpty()
                || width + item.getWidth() + item.getHorizontalSpacing() <= config.getMaxLength();
    }

    public void addItem(FlowItem item) {
        addItem(items.size(), item);
    }

    public void addItem(int index, FlowItem item) {
        items.add(index, item);
        width += item.getWidth() + item.getHorizontalSpacing();
        height = Math.max(height, item.getHeight() + item.getVerticalSpacing());
    }

    public List<FlowItem> getItems() {
        return items;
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
}

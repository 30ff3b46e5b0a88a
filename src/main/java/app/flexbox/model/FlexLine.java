package app.flexbox.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks its items with a running main size and the largest cross size. Both offsets start at 0.
 */
public class FlexLine {

    public int mainSize;

    public int crossSize;

    // The offset along the cross axis from where this flex line starts in a flex container.
    public int crossOffset;

    // The offset along the main axis from where this flex line starts in a flex container.
    public int mainOffset;

    // A list holding all the flex items in this flex line.
    public final List<FlexItem> items = new ArrayList<>();

    public final FlexContainer flexContainer;

    public FlexLine(FlexContainer container) {
        this.flexContainer = container;
        mainOffset = 0;
        crossOffset = 0;
    }

    public void insertItem(int index, FlexItem item) {
        items.add(index, item);
        // Items are never removed here, so these totals only grow until they are set directly.
        mainSize += item.getMainSize() + item.getMainMargin();
        crossSize = Math.max(crossSize, item.getCrossSize() + item.getCrossMargin());
    }

    /**
     * Add a new flex item to this flex line. The item will be added after all existing items
     * in this line.
     *
     * @param item the flex item to add.
     */
    public void addItem(FlexItem item) {
        insertItem(items.size(), item);
    }

    public boolean canFit(FlexItem item) {
        return mainSize + item.getMainSize() + item.getMainMargin() <= flexContainer.getMainSize();
    }

    public int getMainSize() {
        return mainSize;
    }

    public int getCrossOffset() {
        return crossOffset;
    }

    public int getMainOffset() {
        return mainOffset;
    }

    public int getCrossSize() {
        return crossSize;
    }

    public List<FlexItem> getItems() {
        return items;
    }

    /**
     * Returns the offsets unchanged for rows and swapped for columns.
     */
    public int getDirectionalCrossOffset() {
        return flexContainer.getFlexDirection() == 0 ? crossOffset : mainOffset;
    }

    public int getDirectionalMainOffset() {
        return flexContainer.getFlexDirection() == 0 ? mainOffset : crossOffset;
    }

    public void setCrossOffset(int crossOffset) {
        this.crossOffset = crossOffset;
    }

    public void setMainOffset(int mainOffset) {
        this.mainOffset = mainOffset;
    }

    public void setCrossSize(int crossSize) {
        this.crossSize = crossSize;
    }

    public void setMainSize(int mainSize) {
        this.mainSize = mainSize;
    }

}

/*
 * Lays out flex items along a main axis and a cross axis for a FlexContainer. collectLines groups
 * items into FlexLines and starts a new line on a placeholder, or when wrapping is on and an item
 * no longer fits. positionLines then stacks the lines by cross size and lays the items end to end.
 * stretchLines shares the leftover content height among the lines, aligns each one by the
 * container gravity and calls stretchLine. stretchLine shares each line's leftover among its items
 * by flex weight and aligns them by their resolved gravity. Both stretch steps build on the
 * offsets and positions that positionLines writes.
 */
package app.flexbox;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import app.flexbox.model.FlexContainer;
import app.flexbox.model.FlexItem;
import app.flexbox.model.FlexLine;

import java.util.List;

public class FlexboxHelper {
    public static void stretchLine(FlexLine flexLine, FlexContainer flexContainer) {
        List<FlexItem> items = flexLine.getItems();
        final int itemCount = items.size();
        // An empty line returns early, which also keeps remainingSpace / itemCount from dividing
        // by zero.
        if (itemCount <= 0) {
            return;
        }
        float sumItemFlexWeights = 0;
        for (int i = 0; i < itemCount; i++) {
            FlexItem item = items.get(i);
            float flexWeight = getItemFlexWeight(item, flexContainer);
            sumItemFlexWeights += flexWeight;
        }
        final FlexItem lastItem = items.get(itemCount - 1);
        // The last item's end shows how much of the line is used, given that positionLines laid
        // the items end to end from 0. For example, a line of 300 whose last item sits at x 150
        // with size 50 and margin 10 leaves 90.
        final int remainingSpace = flexLine.getMainSize()
                - (lastItem.getMainSize() + lastItem.getMainMargin() + lastItem.getXPosition());
        int totalItemMainDelta = 0;
        for (int i = 0; i < itemCount; i++) {
            FlexItem item = items.get(i);
            float weight = getItemFlexWeight(item, flexContainer);
            int gravity = resolveItemGravity(item, flexContainer);
            int itemMainSize;
            // With all weights zero the space is split evenly, so 90 over 3 items gives 30 each.
            // Otherwise it is split by weight, so weights 1 and 2 sharing 90 get 30 and 60.
            if (sumItemFlexWeights == 0.0f) {
                itemMainSize = remainingSpace / itemCount;
            } else {
                itemMainSize = Math.round(((float) remainingSpace * weight) / sumItemFlexWeights);
            }
            int itemWidth = item.getMainSize() + item.getMainMargin();
            int itemHeight = item.getCrossSize() + item.getCrossMargin();
            Rect parentBounds = new Rect();
            parentBounds.top = 0;
            // Each item's slot starts after the shares given to earlier items and is the item's
            // own width plus its share wide, so Gravity decides where the item sits in that slot.
            parentBounds.left = totalItemMainDelta;
            parentBounds.right = itemWidth + itemMainSize + totalItemMainDelta;
            parentBounds.bottom = flexLine.getCrossSize();
            Rect alignedBounds = new Rect();

            Gravity.apply(gravity, itemWidth, itemHeight, parentBounds, alignedBounds);
            // Only the share is accumulated, because the item's x position already carries the
            // widths of the items before it.
            totalItemMainDelta += itemMainSize;
            // Set the current values into the FlexItem.
            item.setXPosition(alignedBounds.left + item.getXPosition());
            item.setYPosition(alignedBounds.top);
            // The sizes change only when the gravity fills an axis; otherwise Gravity.apply keeps
            // the given width and height, and these lines reassign the same values.
            item.setMainSize(alignedBounds.width() - item.getMainMargin());
            item.setCrossSize(alignedBounds.height() - item.getCrossMargin());
        }
    }

    public static void stretchLines(List<FlexLine> flexLines, int contentLogicalWidth,
                                    int contentLogicalHeight, FlexContainer flexContainer) {
        final int lineCount = flexLines.size();
        if (lineCount <= 0) {
            return;
        }
        final FlexLine lastFlexLine = flexLines.get(lineCount - 1);
        int remainingSpace = contentLogicalHeight -
                (lastFlexLine.getCrossSize() + (lastFlexLine.getMainOffset()));
        // The leftover height is measured below the last line and clamped to 0, so no line gets a
        // negative share.
        remainingSpace = remainingSpace < 0 ? 0 : remainingSpace;
        int lineMainDelta = 0;
        final int lineWeight = 1;
        for (int i = 0; i < lineCount; i++) {
            final FlexLine line = flexLines.get(i);
            // With no item, the container's gravity alone decides how each line sits in its slot.
            final int lineAlignItem = resolveItemGravity(null, flexContainer);
            // Every line gets an equal share, computed by integer division before rounding, so 100
            // spread over 3 lines gives 33 each.
            final int itemCrossSize = Math.round(remainingSpace * lineWeight / lineCount);

            int lineWidth = line.getMainSize();
            int lineHeight = line.getCrossSize();
            Rect parentBounds = new Rect();
            // Each line's slot spans the full content width and starts below the shares of earlier
            // lines; the line's offsets from positionLines are added after alignment.
            parentBounds.top = lineMainDelta;
            parentBounds.left = 0;
            parentBounds.right = contentLogicalWidth;
            parentBounds.bottom = itemCrossSize + lineHeight + lineMainDelta;

            Rect alignedBounds = new Rect();
            Gravity.apply(lineAlignItem, lineWidth, lineHeight, parentBounds, alignedBounds);

            lineMainDelta += itemCrossSize;

            line.setCrossOffset(line.getCrossOffset() + alignedBounds.left);
            line.setMainOffset(line.getMainOffset() + alignedBounds.top);
            // With a fill gravity the line takes the whole slot width, and stretchLine then shares
            // that extra width among its items.
            line.setMainSize(alignedBounds.width());
            line.setCrossSize(alignedBounds.height());
            stretchLine(line, flexContainer);
        }
    }

    public static void positionLines(List<FlexLine> flexLines) {
        final int flexLineSize = flexLines.size();
        int currentLineMainPos = 0;
        for (int i = 0; i < flexLineSize; i++) {
            final FlexLine flexLine = flexLines.get(i);
            flexLine.setMainOffset(currentLineMainPos);
            currentLineMainPos += flexLine.getCrossSize();
            List<FlexItem> items = flexLine.getItems();
            final int itemSize = items.size();
            int itemMainPos = 0;
            for (int j = 0; j < itemSize; j++) {
                FlexItem item = items.get(j);
                item.setXPosition(itemMainPos);
                itemMainPos += item.getMainSize() + item.getMainMargin();
            }
        }
    }

    public static void collectLines(List<FlexItem> items, List<FlexLine> flexLines, FlexContainer flexContainer) {
        FlexLine current = new FlexLine(flexContainer);
        // A first line is always added, so even an empty item list yields one empty line.
        flexLines.add(current);

        for (int i = 0, size = items.size(); i < size; i++) {
            FlexItem item = items.get(i);
            // A placeholder always starts a new line. Otherwise a new line starts only when
            // wrapping is on and the item would push the current line past the container's main
            // size.
            final boolean canInsert = !item.isPlaceholder()
                    && (!(flexContainer.isWrapEnabled()) || current.canFit(item));
            if (!canInsert) {

                // The new line is not checked for fit, so an item wider than the container still
                // gets a line of its own.
                current = new FlexLine(flexContainer);

                // In the reverse column case new flex lines are added to the head of the list.
                if (flexContainer.getFlexDirection() == 1 &&
                        flexContainer.getWrapMode() == 1) {
                    flexLines.add(0, current);
                } else {
                    flexLines.add(current);
                }
            }
            // In the reverse row case items are inserted at the head of the line.
            if (flexContainer.getFlexDirection() == 0
                    && flexContainer.getWrapMode() == 1) {
                current.insertItem(0, item);
            } else {
                current.addItem(item);
            }
        }
    }

    public static int resolveMeasureSize(int measureSpecMode,
                                         int size,
                                         int measureSpecSize) {
        int result = size;
        // AT_MOST caps the wanted size (300 wanted with 250 allowed gives 250), EXACTLY uses the
        // spec size, and any other mode keeps the wanted size.
        switch (measureSpecMode) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(measureSpecSize, result);
                break;
            case View.MeasureSpec.EXACTLY:
                result = measureSpecSize;
                break;
            default:
                break;
        }
        return result;
    }

    public static int resolveItemGravity(FlexItem item, FlexContainer container) {
        final int parentGravity = container.getGravity();
        // An item with a non-zero flag uses that flag as its own gravity; a null item or a zero
        // flag falls back to the container's gravity.
        final int itemPos = item != null && item.isWrapBefore()
                ? item.getWrapBeforeFlag()
                : parentGravity;
        int resolvedItemGravity = resolveGravityDirection(itemPos, container);
        final int resolvedParentGravity = resolveGravityDirection(parentGravity, container);

        // Any missing axis is taken from the container's gravity, then defaults to LEFT and TOP.
        // For example, item CENTER_VERTICAL with container RIGHT resolves to CENTER_VERTICAL |
        // RIGHT, and a container with no gravity yields LEFT | TOP.
        if ((resolvedItemGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            resolvedItemGravity |= resolvedParentGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        }
        if ((resolvedItemGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            resolvedItemGravity |= resolvedParentGravity & Gravity.VERTICAL_GRAVITY_MASK;
        }
        if ((resolvedItemGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            resolvedItemGravity |= Gravity.LEFT;
        }
        if ((resolvedItemGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            resolvedItemGravity |= Gravity.TOP;
        }
        return resolvedItemGravity;
    }

    public static int resolveGravityDirection(int gravity, FlexContainer container) {
        int resolvedGravity = gravity;
        if (container.getFlexDirection() == 1) {
            // Only absolute gravities are swapped. RIGHT | CENTER_VERTICAL becomes
            // CENTER_HORIZONTAL | BOTTOM, LEFT | TOP stays the same, and bits outside the two
            // masks are dropped.
            if ((resolvedGravity & Gravity.RELATIVE_LAYOUT_DIRECTION) == 0) {
                // Swap the horizontal and vertical parts for the column direction.
                int horizontalDirection = resolvedGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int verticalDirection = (resolvedGravity & Gravity.VERTICAL_GRAVITY_MASK) >> 4;
                int result = 0;
                result |= (verticalDirection << 0);
                result |= (horizontalDirection << 4);
                resolvedGravity = result;
            }
        }
        if (container.getWrapMode() == 1
                && (resolvedGravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {
            // Mirror left and right for the reverse wrap mode.
            int result = 0;
            // Only the horizontal side is kept: START becomes RIGHT and END becomes LEFT. The
            // vertical bits are cleared here, so resolveItemGravity refills them from the
            // container or with TOP.
            result |= ((resolvedGravity & Gravity.LEFT) == Gravity.LEFT) ?
                    Gravity.RIGHT : Gravity.NO_GRAVITY;
            result |= ((resolvedGravity & Gravity.RIGHT) == Gravity.RIGHT) ?
                    Gravity.LEFT : Gravity.NO_GRAVITY;
            resolvedGravity = result;
        }
        return resolvedGravity;
    }

    public static float getItemFlexWeight(FlexItem item, FlexContainer container) {
        // A new item's flexBasisPercent is 0, which counts as defined, so the item weighs 0 until
        // it is set to a negative value to use the container's weight.
        float weight = item.isFlexBasisPercentDefined()
                ? item.getFlexBasisPercent()
                : container.getFlexWeight();
        return weight;
    }
}

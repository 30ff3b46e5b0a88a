package com.aldator.common.flowlayout;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import com.aldator.common.flowlayout.model.FlowConfig;
import com.aldator.common.flowlayout.model.FlowItem;
import com.aldator.common.flowlayout.model.FlowLine;

import java.util.List;

/**
 * Layout helpers for the flow layout: splitting items into lines and applying
 * layout_gravity and layout_weight within the lines
 */
public class FlowLayoutHelper {

    /**
     * Assigns each line its offset in the container and each item its offset in its line
     */
    public static void assignLinePositions(List<FlowLine> lines) {

        // Lines stack with no gap between them; each item is followed by its own horizontal
        // spacing, e.g. widths 100 and 50 with spacing 10 give lefts 0 and 110.
        int top = 0;
        for (int i = 0, size = lines.size(); i < size; i++) {

            FlowLine line = lines.get(i);

            line.setTop(top);
            top += line.getHeight();

            List<FlowItem> lineItems = line.getItems();

            int left = 0;
            for (int j = 0, num = lineItems.size(); j < num; j++) {

                FlowItem lp = lineItems.get(j);

                lp.setLeft(left);
                left += lp.getWidth() + lp.getHorizontalSpacing();
            }
        }
    }

    /**
     * Distributes the remaining height among the lines and applies the gravity to each line
     */
    public static void applyLineGravity(List<FlowLine> lines, int accountedWidth, int accountedHeight, FlowConfig config) {

        int linesCount = lines.size();
        if (linesCount <= 0) {
            return;
        }

        FlowLine lastLine = lines.get(linesCount - 1);
        // Free height below the last line. A negative value is clamped to 0, so lines never
        // shrink.
        int remainingHeight = accountedHeight - (lastLine.getHeight() + lastLine.getTop());

        if(remainingHeight < 0 ) {
            remainingHeight = 0;
        }

        int top = 0;

        for (int i = 0; i < linesCount; i++) {

            FlowLine line = lines.get(i);

            // A null item makes every line use the container gravity.
            int gravity = getItemGravity(null, config);

            // Integer division drops the remainder, e.g. 100 over 3 lines gives 33 each and leaves
            // 1 pixel unused.
            int computedExtraHeight = Math.round(remainingHeight * 1 / linesCount);

            int ll = line.getWidth();
            int lh = line.getHeight();

            Rect bounds = new Rect();
            bounds.top = top;
            bounds.left = 0;
            bounds.right = accountedWidth;
            // Each line's slot is its own height plus its share. top only gathers the extra
            // heights because the line tops already hold their stacked positions.
            bounds.bottom = lh + computedExtraHeight + top;

            Rect outRect = new Rect();
            Gravity.apply(gravity, ll, lh, bounds, outRect);

            top += (computedExtraHeight);

            // The gravity offsets are added to the positions already assigned. Size changes only
            // for fill gravity.
            line.setLeft(line.getLeft() + (outRect.left));
            line.setTop(line.getTop() + (outRect.top));
            line.setWidth(outRect.width());
            line.setHeight(outRect.height());

            stretchLineItems(line, config);
        }
    }

    /**
     * Distributes the remaining line width among the items by layout_weight and applies their gravity
     */
    public static void stretchLineItems(FlowLine line, FlowConfig config) {

        List<FlowItem> lineItems = line.getItems();
        int itemsCount = lineItems.size();

        if (itemsCount <= 0) {
            return;
        }

        float totalShare = 0;

        for (int i = 0; i < itemsCount; i++) {
            totalShare += getItemWeight(lineItems.get(i), config);
        }

        FlowItem lastLayoutParams = lineItems.get(itemsCount - 1);
        // Extra width is the line width minus the right edge of the last item, including its
        // spacing.
        int widthToDistribute = line.getWidth()
                - (lastLayoutParams.getWidth() + lastLayoutParams.getHorizontalSpacing() + lastLayoutParams.getLeft());

        int left = 0;

        for (int i = 0; i < itemsCount; i++) {

            FlowItem layoutParams = lineItems.get(i);

            float share = getItemWeight(layoutParams, config);

            int computedExtraWidth = 0;
            int gravity = getItemGravity(layoutParams, config);

            if (totalShare == 0) {
                // With zero total weight the extra is split evenly, and integer division drops the
                // remainder.
                computedExtraWidth = widthToDistribute / itemsCount;
            }
            else {
                // Weights 1 and 2 with 90 extra give 30 and 60. Rounding each share can leave the
                // total one pixel off.
                computedExtraWidth = Math.round((float) widthToDistribute * share / totalShare);
            }


            // Spacing is included in the box given to gravity and taken back off when the size is
            // stored.
            int measuredWidth = layoutParams.getWidth() + layoutParams.getHorizontalSpacing();
            int measuredHeight = layoutParams.getHeight() + layoutParams.getVerticalSpacing();
            Rect bounds = new Rect();
            bounds.top = 0;
            bounds.left = left;
            bounds.right = measuredWidth + computedExtraWidth + left;
            bounds.bottom = line.getHeight();
            Rect outRect = new Rect();

            Gravity.apply(gravity, measuredWidth, measuredHeight, bounds, outRect);
            // Only the extra widths build up here, because item lefts were already set by
            // assignLinePositions.
            left += (computedExtraWidth);

            layoutParams.setLeft(outRect.left + layoutParams.getLeft());
            layoutParams.setTop(outRect.top);

            layoutParams.setWidth(outRect.width() - layoutParams.getHorizontalSpacing());
            layoutParams.setHeight(outRect.height() - layoutParams.getVerticalSpacing());
        }
    }

    /**
     * Resolves the size from the measure spec mode, the spec size and the desired size
     */
    public static int resolveSize(int mode, int specSize, int desiredSize) {
        switch (mode){
            // 0 is MeasureSpec.UNSPECIFIED, where the desired size is used as is.
            case 0 :
                return desiredSize;
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return java.lang.Math.min(specSize, desiredSize);
        }
        // Any other mode falls back to the desired size.
        return desiredSize;
    }

    /**
     * Gets the weight of the item, or the default weight of the config
     */
    private static float getItemWeight(FlowItem lp, FlowConfig config) {

        float share = 0;
        // The item's own weight takes precedence over the config default.
        if (lp.hasWeight()) {
            share = lp.getWeight();
        } else {
            share = config.getWeightDefault();
        }

        return share;
    }

    /**
     * Gets the gravity of the item from its own gravity or the gravity of the config,
     * filling missing axes from the config and finally with left and top
     */
    private static int getItemGravity(FlowItem lp, FlowConfig config) {

        int defaultGravity = config.getGravity(); // gravity set on the container

        int gravity = 0;
        if ((lp != null) && (lp.hasGravity())) { // the item has its own gravity
            gravity = lp.getGravity();
        } else {
            gravity = defaultGravity;
        }

        gravity = resolveGravity(gravity, config);

        // Axes the chosen gravity leaves empty are filled from the container gravity, then from
        // left and top, so Gravity.apply always gets both axes.
        int defaultRes = resolveGravity(defaultGravity, config);

        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= (defaultRes & Gravity.HORIZONTAL_GRAVITY_MASK);
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= (defaultRes & Gravity.VERTICAL_GRAVITY_MASK);
        }

        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.LEFT;
        }

        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }

        return gravity;
    }

    /**
     * Adjusts the gravity to the orientation and the layout direction of the config
     */
    public static int resolveGravity(int gravity, FlowConfig config) {

        // orientation 1: swap the horizontal and vertical gravity bits
        if (config.getOrientation() == 1 && (gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) == 0) {

            int rhsg = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            int rvg = gravity & Gravity.VERTICAL_GRAVITY_MASK;

            // Shifting by AXIS_Y_SHIFT moves each axis into the other, e.g. LEFT becomes TOP.
            gravity = (rvg >> Gravity.AXIS_Y_SHIFT) | (rhsg << Gravity.AXIS_Y_SHIFT);
        }

        // layout direction 1: mirror relative gravity, keeping only the horizontal part
        if (config.getLayoutDirection() == 1 && (gravity & Gravity.RELATIVE_LAYOUT_DIRECTION) != 0) {

            // Only horizontal bits survive here. The vertical axis is filled later by
            // getItemGravity.
            int nhsg = 0;

            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                nhsg |= Gravity.RIGHT;
            }
            if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
                nhsg |= Gravity.LEFT;
            }

            return nhsg;
        }
        return gravity;
    }

    /**
     * Splits the items of the container into lines
     */
    public static void splitIntoLines(List<FlowItem> itemViews,
                                      List<FlowLine> lines, FlowConfig config) {

        // There is always at least one line, even with no items, so later passes can read the last
        // line.
        FlowLine line = new FlowLine(config);
        lines.add(line);

        for (int i = 0, size = itemViews.size(); i < size; i++) {

            FlowItem packed = itemViews.get(i);

            boolean childWillFit = false;

            // An item marked for a new line always starts one; if the first item is marked, the
            // initial line stays empty.
            if (packed.isNewLine()) {
                childWillFit = false;
            } else {
                // With wrapping off every item stays on the current line.
                if ((!config.isWrapEnabled()) || (line.canFit(packed))) {
                    childWillFit = true;
                } else {
                    childWillFit = false;
                }
            }

            if (!childWillFit) {
                line = new FlowLine(config);

                // With both orientation and direction 1, new lines are put at the front, so the
                // lines run in reverse order.
                if ((config.getOrientation() == 1) && (config.getLayoutDirection() == 1)) {
                    lines.add(0, line);
                } else {
                    lines.add(line);
                }
            }

            // With orientation 0 and direction 1, items are put at the front of their line, so
            // each line runs in reverse order.
            if ((config.getOrientation() == 0) && (config.getLayoutDirection() == 1)) {
                line.addItem(0, packed);
            } else {
                line.addItem(packed);
            }
        }
    }
}

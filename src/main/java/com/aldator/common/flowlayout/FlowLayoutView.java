/*
 * Measures its visible children, hands them to FlowLayoutHelper to be split into lines and placed,
 * and then positions each child from its line and item offsets. onMeasure rebuilds mLines on every
 * pass and onLayout only reads them, so layout always uses the latest measure. Each child's
 * margins travel with it as spacing, which is why children must carry MarginLayoutParams.
 */
package com.aldator.common.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.common.flowlayout.model.FlowConfig;
import com.aldator.common.flowlayout.model.FlowItem;
import com.aldator.common.flowlayout.model.FlowLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, starting a new line when the next one does not fit. A
 * child's margins are kept around it.
 */
public class FlowLayoutView extends ViewGroup {

    private final FlowConfig mConfig = new FlowConfig();
    /**
     * Filled by onMeasure and read by onLayout; empty until the first measure.
     */
    private final List<FlowLine> mLines = new ArrayList<>();

    public FlowLayoutView(Context context) {
        this(context, null);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // Sizes exclude padding, which setMeasuredDimension adds back: a 300px spec with 10px
        // padding on each side leaves 280px for the lines.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // An unspecified width sets no practical limit on line length.
        mConfig.setMaxLength(widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize);

        List<FlowItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children are left out of every line, so they are neither remeasured nor laid
            // out.
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            items.add(new FlowItem(child, child.getMeasuredWidth(), child.getMeasuredHeight(),
                    lp.leftMargin + lp.rightMargin, lp.topMargin + lp.bottomMargin));
        }

        mLines.clear();
        FlowLayoutHelper.splitIntoLines(items, mLines, mConfig);
        FlowLayoutHelper.assignLinePositions(mLines);
        int contentWidth = 0;
        int contentHeight = 0;
        for (FlowLine line : mLines) {
            // The content is as wide as the longest line and as tall as all the lines stacked.
            contentWidth = Math.max(contentWidth, line.getWidth());
            contentHeight += line.getHeight();
        }
        int width = FlowLayoutHelper.resolveSize(widthMode, widthSize, contentWidth);
        int height = FlowLayoutHelper.resolveSize(heightMode, heightSize, contentHeight);
        FlowLayoutHelper.applyLineGravity(mLines, width, height, mConfig);

        // Remeasures each child exactly at its item size, which the helper may have changed since
        // the first measure.
        for (FlowLine line : mLines) {
            for (FlowItem item : line.getItems()) {
                item.getView().measure(MeasureSpec.makeMeasureSpec(item.getWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(item.getHeight(), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width + getPaddingLeft() + getPaddingRight(),
                height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (FlowLine line : mLines) {
            for (FlowItem item : line.getItems()) {
                View child = item.getView();
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // The position adds the padding, then the line's offset, then the item's offset
                // within its line, then the child's own leading margin.
                int left = getPaddingLeft() + line.getLeft() + item.getLeft() + lp.leftMargin;
                int top = getPaddingTop() + line.getTop() + item.getTop() + lp.topMargin;
                child.layout(left, top, left + item.getWidth(), top + item.getHeight());
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Both layout passes cast children's params to MarginLayoutParams, so any other params are
        // converted through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

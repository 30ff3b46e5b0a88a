/*
 * Lays out children in a grid of fixed-size cells, row by row, with each child centered in its
 * cell. onMeasure measures each child at no more than one cell in each direction, then sizes the
 * group from the row count at the resolved width. onLayout fills columns left to right and wraps
 * to the next row. Cell size defaults to 100 px each way, and the setters trigger a new layout.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MutiLineLinearLayout extends ViewGroup {


    /**
     * Cell size in pixels. Both values must be above zero because onMeasure and onLayout divide by
     * them.
     */
    private int mCellWidth = 100, mCellHeight = 100;

    public MutiLineLinearLayout(Context context) {
        super(context);
    }

    public MutiLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MutiLineLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = mCellWidth;
        int cellHeight = mCellHeight;
        // Number of columns that fit in the laid-out width. A width under one cell gives 0
        // columns, and then each child starts a new row because columns - 1 is negative.
        int columns = (r - l) / cellWidth;
        if (columns < 0) columns = 1;
        int childLeft = 0;
        int childTop = 0;
        int columLocation = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            int ctWidth = child.getMeasuredWidth();
            int ctHeight = child.getMeasuredHeight();
            // Centers the child in its cell, so a 60 px wide child in a 100 px cell sits 20 px
            // from the cell's left edge.
            int cL = childLeft + (cellWidth - ctWidth) / 2;
            int cT = childTop + (cellHeight - ctHeight) / 2;
            child.layout(cL, cT, cL + ctWidth, cT + ctHeight);
            // Moves to the next column, or after the last column resets to column 0 and moves down
            // by one cell height.
            if (columLocation < columns - 1) {
                columLocation++;
                childLeft += cellWidth;
            } else {
                columLocation = 0;
                childLeft = 0;
                childTop += cellHeight;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST lets each child be smaller than its cell but asks it not to be larger.
        int cWidthMeasureSpec = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
        int cHeightMeasureSpec = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).measure(cWidthMeasureSpec, cHeightMeasureSpec);
        }

        // Width asks for all children in one row. Height is the number of rows at the resolved
        // width's column count times the cell height: 350 px wide, 100 px cells and 6 children
        // give 2 rows, 200 px.
        int widthSize = resolveSize(mCellWidth * childCount, widthMeasureSpec);
        int columns = Math.max(1, widthSize / mCellWidth);
        int rows = (childCount + columns - 1) / columns;
        int heightSize = resolveSize(mCellHeight * rows, heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }


    /**
     * Each setter requests a new layout so that both measure and layout use the new cell size.
     */
    public void setmCellHeight(int mCellHeight) {
        this.mCellHeight = mCellHeight;
        requestLayout();
    }

    public void setmCellWidth(int mCellWidth) {
        this.mCellWidth = mCellWidth;
        requestLayout();
    }

}

/*
 * Spreads the width left over by fixed-width grid items as gaps between them. getItemOffsets acts
 * only for a GridLayoutManager. It passes the position, item count and RecyclerView width to
 * setGridOffset, which splits the free space per column so the items line up evenly.
 */
package com.aldator.talicaiclient.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.aldator.app.AldatorApplication;

import app.util2.DisplayUtils;

public class GridSpacingItemNormalDecoration extends RecyclerView.ItemDecoration {

    /**
     * Item width in pixels, converted from the dp size given to the constructor.
     */
    private int maxWidth;

    private boolean includeEdge;

    public GridSpacingItemNormalDecoration(int itemSizeDp, boolean includeEdge) {
        this.includeEdge = includeEdge;
        this.maxWidth = DisplayUtils.dpToPx(AldatorApplication.appContext,itemSizeDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount();
        int layoutWidth = parent.getWidth();

        // Other layout managers get no offset, and outRect is left as it was passed in.
        if (layoutManager != null && layoutManager instanceof GridLayoutManager) {
            setGridOffset((GridLayoutManager) layoutManager, outRect, itemPosition, itemCount, layoutWidth);
        }

    }

    private void setGridOffset(GridLayoutManager layoutManager, Rect outRect, int itemPosition, int itemCount, int layoutWidth) {

        int orientation = layoutManager.getOrientation();
        int spanCount = layoutManager.getSpanCount();

        float allInsets = layoutWidth - maxWidth * spanCount;



        // Example: width 1080, items of 300 and span 3 give allInsets 180 and insets 60.
        float insets = allInsets / spanCount;

        int column = itemPosition % spanCount;
        int row = itemPosition / spanCount;

        float leftInsets;
        float rightInsets;
        float topInsets;
        float bottomInsets;

        if(orientation == StaggeredGridLayoutManager.VERTICAL){

            // Column 0 gets 0 left and 60 right, column 1 gets 30 and 30, and column 2 gets 60 and
            // 0. Each gap between columns totals 90 and the outer edges stay flush. With span 1
            // this is 0/0, which is NaN in float and becomes 0 at the int cast.
            leftInsets = column * insets / (spanCount - 1);
            rightInsets = insets - leftInsets;
            topInsets = 0f;

            // Only the last row, numbered (itemCount - 1) / spanCount, loses the bottom gap, e.g.
            // 7 items, span 3: position 6.
            bottomInsets = ((itemCount - 1) / spanCount) == row ? 0f : insets;

        } else {
            leftInsets = 0f;
            // In horizontal grids the same split runs along the height, and only the last group of
            // spanCount positions loses the right gap.
            rightInsets = ((itemCount - 1) / spanCount) == row ? 0f : insets;

            topInsets = column * insets / (spanCount  - 1);
            bottomInsets = insets - topInsets;
        }


        outRect.set((int) leftInsets, (int) topInsets, (int) rightInsets, (int) bottomInsets);

    }

}

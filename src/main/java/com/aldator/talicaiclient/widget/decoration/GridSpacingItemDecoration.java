/*
 * Computes grid item gaps for a RecyclerView driven by a GridLayoutManager, in vertical or
 * horizontal orientation. The constructor fixes the horizontal gap from the screen width.
 * getItemOffsets then places the gaps from each item's adapter position, the span count and how
 * many items fill the last line.
 */
package com.aldator.talicaiclient.widget.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aldator.app.AldatorApplication;

import app.util2.DisplayUtils;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * item之间横向间隔
     */
    private int mHSpacing;
    /**
     * item之间垂直间隔
     */
    private int mVSpacing;

    private int mSpacingEdge;

    /**
     * @param hSpacing item横向间隔
     * @param vSpacing item垂直间隔
     */
    public GridSpacingItemDecoration(int hSpacing, int vSpacing) {
        mHSpacing = hSpacing;
        mVSpacing = vSpacing;
        // The horizontal gap passed in is replaced by a quarter of the screen width left over
        // beyond the converted 394 width; for example, a 1440 screen and 1380 content give 15.
        // mSpacingEdge is used only at the two ends of a horizontal grid.
        mSpacingEdge = DisplayUtils.dpToPx(AldatorApplication.appContext, 14);
        int contentWidth = DisplayUtils.dpToPx(AldatorApplication.appContext, 394);
        int screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);
        mHSpacing = (screenWidth - contentWidth) / 4;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalSpanCount = layoutManager.getItemCount();
        // Number of items in an incomplete last line, or 0 when the last line is full.
        int lastline = totalSpanCount % layoutManager.getSpanCount();
        // 每个view对应的index起止，方便叫对应item设置上下左右间隔
        int itemPosition = parent.getChildAdapterPosition(view);
        // In vertical grids the final line gets a bottom gap. With 7 items and span 3, lastline is
        // 1 and only position 6 passes; with 6 items, positions 3 to 5 pass.
        if (layoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // 最后一行设置底边距
            if (lastline == 0) {
                //倒数小于一行
                if (itemPosition > totalSpanCount - layoutManager.getSpanCount() - 1) {
                    outRect.bottom = mVSpacing;
                }
            } else {
                if (itemPosition > totalSpanCount - lastline - 1) {
                    outRect.bottom = mVSpacing;
                }
            }

            // 每行末尾设置右边距
            if ((itemPosition + 1) % layoutManager.getSpanCount() == 0) {
                // Only the last item of each row, where position + 1 is a multiple of the span,
                // gets a right gap.
                outRect.right = mHSpacing;
            }
            //为防止和普通的grild有区别，都需要有上下左右的间隔
            outRect.top = mVSpacing;
            outRect.left = mHSpacing;
        } else {
            // 第一列
            if (itemPosition < layoutManager.getSpanCount()) {
                // In horizontal grids the first spanCount positions form the first column and get
                // the outer edge on the left. The last column (for example, position 6 of 7 items
                // with span 3) gets the outer edge on the right. Inner columns split the gap in
                // halves.
                outRect.left = mSpacingEdge;
                outRect.right = mHSpacing / 2;
            } else if (itemPosition >= totalSpanCount - (lastline == 0 ? layoutManager.getSpanCount() : lastline)) {// 最后一列
                outRect.left = mHSpacing / 2;
                outRect.right = mSpacingEdge;
            } else {
                outRect.left = mHSpacing / 2;
                outRect.right = mHSpacing / 2;
            }

            // 每列第一个item额外设置上边距
            if ((itemPosition) % layoutManager.getSpanCount() != 0) {
                outRect.bottom = mVSpacing;
            } else {
                // Positions that are multiples of the span, the top cell of each column, also get
                // a top gap.
                outRect.bottom = mVSpacing;
                outRect.top = mVSpacing;
            }
        }
    }
}

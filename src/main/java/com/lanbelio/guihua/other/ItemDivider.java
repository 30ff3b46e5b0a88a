/*
 * Draws a drawable divider below each RecyclerView item, with options to draw one above the first
 * item and to leave none below the last item. Each divider is inset on both sides and can have a
 * colored band behind it. initState turns the ShowState given to the constructor into the
 * hasHeader and noFooter flags. getItemOffsets reserves the drawable's intrinsic height where
 * dividers go, and onDrawOver paints into that space after the items are drawn.
 */
package com.lanbelio.guihua.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbelio.guihua.base.common.log.L;

/**
 * RecyclerView 列表项之间的分割线
 */
public class ItemDivider extends RecyclerView.ItemDecoration {
    private Drawable mDrawable;
    /**
     * Null for the two-argument constructor, which leaves both flags false, so every item gets a
     * divider below and none above.
     */
    private ShowState mState;
    private boolean hasHeader;
    private boolean noFooter;
    /**
     * Inset in pixels applied to both ends of the drawable; the background band ignores it and
     * spans the full padded width.
     */
    private int paddingLR;

    public enum ShowState {
        noFooter,
        hasHeader,
        noFooterAndHasHeader
    }

    /**
     * Zero means no background band is painted.
     */
    private int bgColor;

    public ItemDivider(Context context, int drawableId) {
        mDrawable = context.getResources().getDrawable(drawableId);
    }

    public ItemDivider(Context context, int drawableId, ShowState showState) {
        mDrawable = context.getResources().getDrawable(drawableId);
        mState = showState;
        initState();
    }

    public ItemDivider(Context context, int drawableId, ShowState showState, int bgColor, int paddingLR) {
        mDrawable = context.getResources().getDrawable(drawableId);
        mState = showState;
        this.paddingLR = paddingLR;
        this.bgColor = bgColor;
        initState();
    }

    private void initState() {
        if (mState == null) return;
        switch (mState) {
            case noFooter:
                this.noFooter = true;
                break;
            case hasHeader:
                this.hasHeader = true;
                break;
            case noFooterAndHasHeader:
                this.hasHeader = true;
                this.noFooter = true;
                break;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLR;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingLR;
        L.i("ItemDivider-onDrawOver");
        int childCount = parent.getChildCount();
        // With noFooter the last attached child is skipped only when it is the adapter's last item.
        boolean footerAttached = childCount > 0 && parent.getChildLayoutPosition(
                parent.getChildAt(childCount - 1)) == state.getItemCount() - 1;
        // Taking one off childCount makes the loop below skip the last attached child. If the list
        // is scrolled so that the final item is off-screen, every attached child keeps its
        // divider.
        if (mState != null) {
            switch (mState) {
                case noFooter:
                    //不绘制footer的分割线
                    if (footerAttached) childCount--;
                    break;
                case noFooterAndHasHeader:
                    //不绘制footer的分割线
                    if (footerAttached) childCount--;
                    break;
            }
        }

        // The header divider is drawn right above the first item, in the space reserved by
        // getItemOffsets, while that item is attached.
        View first = parent.getChildCount() > 0 ? parent.getChildAt(0) : null;
        if (hasHeader && first != null && parent.getChildLayoutPosition(first) == 0) {
            // Example: with a drawable 2 px high and a first item at top 10 with topMargin 0, the
            // divider runs from 8 to 10, which matches the 2 px top offset set for position 0.
            int headerBottom = first.getTop()
                    - ((RecyclerView.LayoutParams) first.getLayoutParams()).topMargin;
            int headerTop = headerBottom - mDrawable.getIntrinsicHeight();
            if (bgColor != 0) {
                Paint paint = new Paint();
                paint.setColor(bgColor);
                c.drawRect(left - paddingLR, headerTop,
                        right + paddingLR, headerBottom, paint);
            }
            mDrawable.setBounds(left, headerTop, right, headerBottom);
            mDrawable.draw(c);
        }

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Each divider starts just below the child's bottom margin and is the drawable's
            // intrinsic height tall, filling the offset reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin
                    ;
            final int bottom = top + mDrawable.getIntrinsicHeight();

            if (bgColor != 0) {
                Paint paint = new Paint();
                paint.setColor(bgColor);
                c.drawRect(left - paddingLR, top,
                        right + paddingLR, bottom, paint);
            }
            mDrawable.setBounds(left, top, right, bottom);
            mDrawable.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        L.i("ItemDivider-getItemOffsets postion-" + ((RecyclerView.LayoutParams) (view.getLayoutParams())).
                getViewLayoutPosition());
        // Example with a 2 px drawable: under hasHeader, position 0 gets 2 px above and 2 px
        // below. Every other item, and position 0 without a header, gets only 2 px below, and
        // noFooter does not remove that space.
        if (hasHeader && ((RecyclerView.LayoutParams) (view.getLayoutParams())).
                getViewLayoutPosition() == 0) {
            outRect.set(0, mDrawable.getIntrinsicHeight(), 0, mDrawable.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, 0, mDrawable.getIntrinsicHeight());
        }
    }
}

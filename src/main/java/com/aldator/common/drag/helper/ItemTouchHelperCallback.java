/*
 * Turns long-press drags and swipes on RecyclerView items into calls on the ItemTouchListener
 * given to the constructor. It fades items while they are swiped and tells view holders that
 * implement ItemSelectedChangedListener when a gesture starts and ends. Grid layouts get drag in
 * four directions and no swipe, while other layouts get vertical drag and horizontal swipe.
 * setDragEnabled turns long-press drag off or on, and swiping stays enabled either way.
 */
package com.aldator.common.drag.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * recycler View item 的接口处理
 */

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    public static final float ALPHA_FULL = 1.0f;
    private final ItemTouchListener mAdapter;
    private boolean isDragEnabled = true;

    public ItemTouchHelperCallback(ItemTouchListener adapter) {
        mAdapter = adapter;
    }

    /**
     * 是否可以被拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return isDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        this.isDragEnabled = enabled;
    }

    /**
     * 获取拖动或item 滑动方法
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        // In a grid swipeFlags stays 0, so no item can be swiped there even though
        // isItemViewSwipeEnabled returns true.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            //手势开放，允许4个方向的移动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //不同类型的view不可以移动位置
        if (source.getItemViewType() != target.getItemViewType()) {
            // Returning false leaves both items where they are, and the listener is not called.
            return false;
        }
        // The listener's result tells ItemTouchHelper whether the move was made.
        return mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        //滑动时改变 Item 的透明度
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls with the swipe distance: a 400 px wide item moved by dX = -100 gets 1 -
            // 100/400 = 0.75, and it reaches 0 at full width.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // super is skipped in this branch, so the translation is set here.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //不是默认状态则回调
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemSelectedChangedListener) {
                ((ItemSelectedChangedListener) viewHolder).onItemSelected();
            }
        }
        // Only non-idle states notify the holder; the end of a gesture is handled in clearView.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha faded during a swipe so a reused holder is not drawn translucent.
        viewHolder.itemView.setAlpha(ALPHA_FULL);
        if (viewHolder instanceof ItemSelectedChangedListener) {
            ((ItemSelectedChangedListener) viewHolder).onItemClear();
        }
    }
}

package com.aldator.common.drag.helper;

/**
 *  recycler View item 的接口监听
 */

public interface ItemTouchListener {

    /**
     * item 移动回调
     */
    boolean onItemMove(int fromPosition,int toPosition);

    /**
     * item 滑动回调
     */
    void onItemDismiss(int position);
}

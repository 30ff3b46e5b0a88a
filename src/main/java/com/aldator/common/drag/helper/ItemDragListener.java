package com.aldator.common.drag.helper;

import android.support.v7.widget.RecyclerView;

/**
 * recycler View item 拖动帮助接口
 */

public interface ItemDragListener {
    /**
     * 拖动开始
     */
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}

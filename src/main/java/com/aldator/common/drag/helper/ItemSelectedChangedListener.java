package com.aldator.common.drag.helper;

/**
 * recycler View item 选中和取消选中帮助接口
 */

public interface ItemSelectedChangedListener {
    /**
     * item 被选中
     */
    void onItemSelected();

    /**
     * item 被取消
     */
    void onItemClear();
}

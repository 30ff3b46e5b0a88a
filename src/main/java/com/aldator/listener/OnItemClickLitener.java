package com.aldator.listener;

import android.view.View;

/**
 * Taps on the items of a list-like view (the images of ImageLayout, the messages of a discussion).
 */
public interface OnItemClickLitener {

    /**
     * @param id the item's own id, e.g. the user the image belongs to
     */
    void onItemClick(View view, int position, long id);

    void onItemLongClick(View view, int position);
}

package com.aldator.common.drag.helper;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 *  item view holder，选中时改变背景色
 */

public class ItemViewHolder extends BaseViewHolder implements ItemSelectedChangedListener{
    public ItemViewHolder(View view) {
        super(view);
    }

    @Override
    public void onItemSelected() {
        itemView.setBackgroundColor(Color.LTGRAY);
    }

    @Override
    public void onItemClear() {
        // Color.TRANSPARENT clears the highlight rather than restoring an
        // earlier background.
        itemView.setBackgroundColor(Color.TRANSPARENT);
    }
}

package com.aldator.common.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list inside a scroll view: the list is measured to hold all its
 * items, so the outer view does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public FullyLinearLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}

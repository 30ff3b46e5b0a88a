/*
 * Callbacks for a host that follows list scrolling per page, header visibility and offset, and
 * scroll adjustment.
 */
package com.aldator.fragment;

import android.widget.AbsListView;

public interface ScrollTabHolder {
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,int pagePosition);

    void onHeaderScroll(boolean isShow, int offset, int totalHeight);

    void adjustScroll(int scrollH);
}

package com.aldator.adapter;

/**
 * The tabs of the home pager, with the id each tab's fragment is given.
 */
public enum PageAdapterTab {
    PAGE_TAB1(1);

    public final int fragmentId;

    PageAdapterTab(int fragmentId) {
        this.fragmentId = fragmentId;
    }
}

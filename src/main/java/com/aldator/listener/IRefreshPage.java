package com.aldator.listener;

/**
 * A page inside a tab host that reloads itself when the host asks, for example after the sort
 * order or the category changed.
 */
public interface IRefreshPage {
    /**
     * @param type what the page reloads with: a sort order, a category, or -1 to reload as it is
     */
    void onRefreshPage(int type);
}

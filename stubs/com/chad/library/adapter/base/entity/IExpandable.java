// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): an item that can show and hide its sub items.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth of the item; items of a lower level are not collapsed with a higher one. */
    int getLevel();
}

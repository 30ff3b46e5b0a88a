package com.lanbelio.guihua.base.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanbelio.guihua.base.mvp.adapter.GHAdapterItem;

import java.util.List;

/**
 * A fragment that shows a list in a RecyclerView, with an optional header and footer row.
 */
public interface GHIViewRecycleFragment {

    /** The layout of the header row, 0 for none. */
    int getHeaderLayout();

    /** The layout of the footer row, 0 for none. */
    int getFooterLayout();

    RecyclerView getListView();

    RecyclerView.LayoutManager getLayoutManager();

    int getGHViewTypeCount();

    int getGHViewType(int position);

    /** The row of a list with a single row type. */
    GHAdapterItem getGHAdapterItem();

    /** The row for viewType, in a list with several row types. */
    GHAdapterItem getGHAdapterItem(int viewType);

    boolean isAdapterNotNull();

    void setData(List list);

    /**
     * @param showError whether an empty list shows the empty state (true) or an empty list
     */
    void setData(List list, boolean showError);

    void addData(List list);

    void delete(int position);

    void deleteAll();

    List getData();

    void resetAdapter();

    void updateAdapter();

    void addFooterItem();

    void removeFooterItem();

    View getHeaderView();

    View getFooterView();

    /** Makes the list lay out all its rows and leave scrolling to its parent. */
    void notScroll();
}

// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): clicks on registered child views of a RecyclerView
// row, for subclasses that implement onItemChildClick, onSimpleItemChildClick or the older name SimpleOnItemChildClick.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleOnItemChildClick(adapter, view, position);
    }

    public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

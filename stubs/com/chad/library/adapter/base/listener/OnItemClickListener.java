// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): item clicks of a RecyclerView, for subclasses that
// implement onItemClick, onSimpleItemClick or the older name SimpleOnItemClick.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        SimpleOnItemClick(adapter, view, position);
    }

    public void SimpleOnItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

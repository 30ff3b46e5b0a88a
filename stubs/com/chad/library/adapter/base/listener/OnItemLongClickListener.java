// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): long clicks on RecyclerView rows.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemLongClickListener extends SimpleClickListener {

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemLongClick(adapter, view, position);
    }

    public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}

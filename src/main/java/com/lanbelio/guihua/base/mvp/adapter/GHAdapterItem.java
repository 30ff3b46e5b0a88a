package com.lanbelio.guihua.base.mvp.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * One row type of a list: its layout, the binding of its views, and how it shows one item.
 *
 * @param <T> the item type
 */
public abstract class GHAdapterItem<T> {

    public abstract int getItemLayout();

    /**
     * Called once with the row's inflated view; binds the item's annotated views to it.
     */
    public void init(View view) {
        ButterKnife.bind(this, view);
    }

    public abstract void bindData(T t, int position);
}

package com.lanbelio.guihua.base.mvp.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * The list's default layout manager. The list's data can change on a worker thread while a
 * layout pass runs; such a pass is dropped instead of crashing, and the next one shows the data.
 */
public class GHWrapContentLinearLayoutManager extends LinearLayoutManager {

    public GHWrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed under this pass
        }
    }
}

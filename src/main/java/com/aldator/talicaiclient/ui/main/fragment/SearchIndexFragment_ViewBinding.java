/*
 * Attaches the fragment's recycler view and empty-state text view by id, failing with the quoted
 * field description if either is missing or has the wrong type. unbind clears target and then both
 * fields. Because mRecyclerView becomes null here, SearchIndexFragment.searchWords checks it
 * before use.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SearchIndexFragment_ViewBinding implements Unbinder {
    public SearchIndexFragment target;

    @UiThread
    public SearchIndexFragment_ViewBinding(SearchIndexFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tvEmptyView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchIndexFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes any second unbind call throw
        // IllegalStateException at the guard above.
        this.target = null;

        target.mRecyclerView = null;
        target.tvEmptyView = null;
    }
}

/*
 * Connects a PostProductFragment to its inflated layout. The constructor looks up three required
 * views by id, stores them in the fragment's fields and sends clicks on the tv_more view to the
 * fragment's onViewClicked through a debouncing listener. unbind undoes all of this.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PostProductFragment_ViewBinding implements Unbinder {
    public PostProductFragment target;
    /**
     * Holds the clickable view so that unbind can still remove its listener after the fragment's
     * field has been cleared.
     */
    public View viewTvMore;

    @UiThread
    public PostProductFragment_ViewBinding(final PostProductFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvCountDes = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'mTvCountDes'", TextView.class);
        // The view is first looked up as a plain View because the same object is used both as the
        // typed field and as the click source.
        View view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
        target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
        this.viewTvMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PostProductFragment target = this.target;
        // A second call to unbind fails here instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mTvCountDes = null;
        target.tv_more = null;
        this.viewTvMore.setOnClickListener(null);
        this.viewTvMore = null;
    }
}

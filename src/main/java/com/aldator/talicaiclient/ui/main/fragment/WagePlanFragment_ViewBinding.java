/*
 * Finds WagePlanFragment's title, description and RecyclerView by id and assigns them to its
 * fields. unbind sets those fields back to null once and throws if it is called again.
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

public class WagePlanFragment_ViewBinding implements Unbinder {
    public WagePlanFragment target;

    @UiThread
    public WagePlanFragment_ViewBinding(WagePlanFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        // The layout has to contain a RecyclerView with this id, or the binding fails with this
        // field named.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WagePlanFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are, so a repeated unbind hits the guard above
        // instead of running a second time.
        this.target = null;

        target.tv_title = null;
        target.tv_desc = null;
        target.mRecyclerView = null;
    }
}

/*
 * Binds OptionalFundActivity's required list view from the layout and clears it on unbind. A
 * second unbind throws, because the first one nulls the target.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class OptionalFundActivity_ViewBinding implements Unbinder {
    public OptionalFundActivity target;

    @UiThread
    public OptionalFundActivity_ViewBinding(OptionalFundActivity target, View source) {
        this.target = target;

        // Throws when the layout has no recyclerView of that type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionalFundActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}

/*
 * Binds the RecyclerView field of TradeProductsActivity in the constructor and clears it again in
 * unbind.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class TradeProductsActivity_ViewBinding implements Unbinder {
    public TradeProductsActivity target;

    @UiThread
    public TradeProductsActivity_ViewBinding(TradeProductsActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no recyclerView view or it is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradeProductsActivity target = this.target;
        // A second unbind call throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}

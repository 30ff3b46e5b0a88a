/*
 * Binds the recycler view of a WalletEarningsActivity when the screen is created and clears it
 * again on unbind. The view must exist with the expected type, or the constructor throws.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class WalletEarningsActivity_ViewBinding implements Unbinder {
    public WalletEarningsActivity target;

    @UiThread
    public WalletEarningsActivity_ViewBinding(WalletEarningsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EXRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletEarningsActivity target = this.target;
        // A second unbind throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}

/*
 * Attaches FundCardManageFragment's list and container views by id when the layout is bound, and
 * clears both when unbind is called. Binding throws if either id is missing; a second unbind
 * throws.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundCardManageFragment_ViewBinding implements Unbinder {
    public FundCardManageFragment target;

    /**
     * Must run on the UI thread once the fragment's layout exists; a missing id or a
     * non-RecyclerView at recyclerView throws.
     */
    @UiThread
    public FundCardManageFragment_ViewBinding(FundCardManageFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llContainer = Utils.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The null check makes unbind a one-time call; the second attempt throws instead of
        // clearing again.
        FundCardManageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.llContainer = null;
    }
}

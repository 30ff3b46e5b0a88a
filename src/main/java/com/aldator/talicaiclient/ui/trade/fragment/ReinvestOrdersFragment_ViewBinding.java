/*
 * Connects the reinvest list fragment's RecyclerView and container fields to the views with those
 * ids in the inflated layout, and clears both fields again on unbind.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ReinvestOrdersFragment_ViewBinding implements Unbinder {
  public ReinvestOrdersFragment target;

  @UiThread
  public ReinvestOrdersFragment_ViewBinding(ReinvestOrdersFragment target, View source) {
    this.target = target;

    // The lookup throws if the layout lacks the id or the view has another type, so the layout
    // must keep both ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReinvestOrdersFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_container = null;
  }
}

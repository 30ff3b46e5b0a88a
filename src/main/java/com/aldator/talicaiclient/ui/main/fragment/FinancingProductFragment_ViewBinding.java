/*
 * Looks up the service grid RecyclerView for FinancingProductFragment in the inflated layout. It
 * throws with the field name if the view is absent or not a RecyclerView, and unbind nulls the
 * field again.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FinancingProductFragment_ViewBinding implements Unbinder {
  public FinancingProductFragment target;

  @UiThread
  public FinancingProductFragment_ViewBinding(FinancingProductFragment target, View source) {
    this.target = target;

    target.mServiceRecyclerView = Utils.findRequiredViewAsType(source, R.id.service_recyclerView, "field 'mServiceRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancingProductFragment target = this.target;
    // Guards against unbinding twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceRecyclerView = null;
  }
}

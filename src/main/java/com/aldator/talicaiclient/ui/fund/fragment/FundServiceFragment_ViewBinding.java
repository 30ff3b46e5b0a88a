/*
 * Finds the view with id recyclerView in the inflated layout and assigns it to the fragment's
 * mRecyclerView, then sets that field back to null on unbind so the fragment does not keep the
 * view.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundServiceFragment_ViewBinding implements Unbinder {
  public FundServiceFragment target;

  @UiThread
  public FundServiceFragment_ViewBinding(FundServiceFragment target, View source) {
    this.target = target;

    // This is a required binding: if the layout has no view with this id, or the view is not a
    // RecyclerView, the lookup throws.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundServiceFragment target = this.target;
    // The target is cleared after the first call, so a second unbind fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Connects PortfolioRankFragment to its inflated layout by assigning the list view to
 * mRecyclerView. unbind clears that field again and may run only once. A second call finds target
 * null and throws.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PortfolioRankFragment_ViewBinding implements Unbinder {
  public PortfolioRankFragment target;

  @UiThread
  public PortfolioRankFragment_ViewBinding(PortfolioRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if recyclerView is absent from source or is not an
    // EXRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

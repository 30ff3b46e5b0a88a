/*
 * Connects the round record fragment's pull-to-refresh list field to the view with that id in the
 * inflated layout, and clears it again on unbind.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class RoundTradingRecordFragment_ViewBinding implements Unbinder {
  public RoundTradingRecordFragment target;

  @UiThread
  public RoundTradingRecordFragment_ViewBinding(RoundTradingRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundTradingRecordFragment target = this.target;
    // The target is cleared first, so calling unbind a second time throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

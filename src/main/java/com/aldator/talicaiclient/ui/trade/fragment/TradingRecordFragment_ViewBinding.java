/*
 * Binds the record fragment's recycler to its mRecyclerView field by ID, throwing if that view is
 * missing or not an EXRecyclerView. unbind clears the field and may run only once.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TradingRecordFragment_ViewBinding implements Unbinder {
  public TradingRecordFragment target;

  @UiThread
  public TradingRecordFragment_ViewBinding(TradingRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradingRecordFragment target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Binds the record fragment's single list view from the inflated layout and releases it again. The
 * constructor throws an exception if the layout lacks the id or the view is not an EXRecyclerView,
 * and unbind throws if called a second time because it clears the target first.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundsRecordFragment_ViewBinding implements Unbinder {
  public FundsRecordFragment target;

  @UiThread
  public FundsRecordFragment_ViewBinding(FundsRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

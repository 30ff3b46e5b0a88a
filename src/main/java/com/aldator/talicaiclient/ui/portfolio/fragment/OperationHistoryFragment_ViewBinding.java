/*
 * Connects OperationHistoryFragment to its inflated layout. The constructor assigns the list and
 * title views to the fragment's fields and routes clicks on the record link to onViewClicked.
 * unbind clears those fields and the click listener.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class OperationHistoryFragment_ViewBinding implements Unbinder {
  public OperationHistoryFragment target;

  public View operationRecordView;

  @UiThread
  public OperationHistoryFragment_ViewBinding(final OperationHistoryFragment target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView* throws if the id is absent from source, so every id bound here must
    // exist in the fragment's layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
    target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
    view = Utils.findRequiredView(source, R.id.tv_portfolio_operation_record, "method 'onViewClicked'");
    operationRecordView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationHistoryFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rl_title = null;

    // The listener is detached so the record link no longer refers to the fragment.
    operationRecordView.setOnClickListener(null);
    operationRecordView = null;
  }
}

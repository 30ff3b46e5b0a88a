/*
 * ButterKnife-style binder that sets the activity's mRecyclerView from the layout when constructed
 * and clears it again on unbind.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SchedulePlanRecordActivity_ViewBinding implements Unbinder {
  public SchedulePlanRecordActivity target;

  @UiThread
  public SchedulePlanRecordActivity_ViewBinding(SchedulePlanRecordActivity target, View source) {
    this.target = target;

    // Throws, with a message naming mRecyclerView, if the source view has no R.id.recyclerView or
    // that view is not an EXRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchedulePlanRecordActivity target = this.target;
    // Because target is nulled below, a second unbind fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

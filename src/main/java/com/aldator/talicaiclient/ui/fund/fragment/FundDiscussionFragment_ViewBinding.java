/*
 * Looks up the RecyclerView with id R.id.recyclerView in the source view using ButterKnife and
 * assigns it to FundDiscussionFragment.mRecyclerView, then clears that field in unbind. A second
 * unbind finds target already null and throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundDiscussionFragment_ViewBinding implements Unbinder {
  public FundDiscussionFragment target;

  @UiThread
  public FundDiscussionFragment_ViewBinding(FundDiscussionFragment target, View source) {
    this.target = target;

    // The required-view lookup throws when the layout lacks a RecyclerView with this id.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundDiscussionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

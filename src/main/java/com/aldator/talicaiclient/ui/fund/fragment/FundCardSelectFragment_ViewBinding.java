/*
 * Looks up the RecyclerView with id R.id.recyclerView in the source view using ButterKnife and
 * assigns it to FundCardSelectFragment.recyclerView, then sets the field back to null in unbind.
 * unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class FundCardSelectFragment_ViewBinding implements Unbinder {
  public FundCardSelectFragment target;

  @UiThread
  public FundCardSelectFragment_ViewBinding(FundCardSelectFragment target, View source) {
    this.target = target;

    // The required-view lookup throws when the layout has no view with this id of type
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundCardSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}

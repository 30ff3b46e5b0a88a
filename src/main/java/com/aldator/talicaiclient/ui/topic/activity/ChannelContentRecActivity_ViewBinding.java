/*
 * Butter Knife binding for ChannelContentRecActivity. The constructor finds R.id.recyclerView in
 * the source view and stores it in mRecyclerView; unbind clears that field and drops the activity
 * reference. A second unbind throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ChannelContentRecActivity_ViewBinding implements Unbinder {
  public ChannelContentRecActivity target;

  @UiThread
  public ChannelContentRecActivity_ViewBinding(ChannelContentRecActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming mRecyclerView when the id is absent or
    // the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelContentRecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

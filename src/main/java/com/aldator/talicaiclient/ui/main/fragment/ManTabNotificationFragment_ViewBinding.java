/*
 * Binds the fragment's RecyclerView field to the view with id recyclerView when constructed, and
 * clears that field again on unbind so the fragment stops holding the view.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ManTabNotificationFragment_ViewBinding implements Unbinder {
  public ManTabNotificationFragment target;

  @UiThread
  public ManTabNotificationFragment_ViewBinding(ManTabNotificationFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManTabNotificationFragment target = this.target;
    // The local copy lets this.target be nulled first, so any second unbind call throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

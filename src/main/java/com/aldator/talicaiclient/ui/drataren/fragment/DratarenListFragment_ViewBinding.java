/*
 * ButterKnife binding for DratarenListFragment. It fills one RecyclerView field from source and
 * clears it on unbind.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

/**
 * Binds rv_drataren to the fragment's mRecyclerView.
 */
public class DratarenListFragment_ViewBinding implements Unbinder {
  public DratarenListFragment target;

  @UiThread
  public DratarenListFragment_ViewBinding(DratarenListFragment target, View source) {
    this.target = target;

    // Throws when rv_drataren is missing from source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_drataren, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DratarenListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

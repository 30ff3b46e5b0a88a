/*
 * Assigns PointsTaskActivity's background image and task list from the layout through ButterKnife,
 * throwing if either id is missing. unbind sets both fields back to null. There are no click
 * bindings, so unbind has no listeners to remove.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PointsTaskActivity_ViewBinding implements Unbinder {
  public PointsTaskActivity target;

  @UiThread
  public PointsTaskActivity_ViewBinding(PointsTaskActivity target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsTaskActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.mRecyclerView = null;
  }
}

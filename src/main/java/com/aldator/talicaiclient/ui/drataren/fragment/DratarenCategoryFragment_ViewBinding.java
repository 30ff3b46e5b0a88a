/*
 * Binds the category fragment's views with ButterKnife. The constructor finds the required
 * RecyclerView by id in source and assigns it to the target's field, failing if it is missing or
 * of another type. unbind clears that field and may run only once.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class DratarenCategoryFragment_ViewBinding implements Unbinder {
  public DratarenCategoryFragment target;

  @UiThread
  public DratarenCategoryFragment_ViewBinding(DratarenCategoryFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.drataren_tag, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DratarenCategoryFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

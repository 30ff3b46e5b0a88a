/*
 * Binds the fragment's mRecyclerView to the recyclerView view inside source as an EXRecyclerView,
 * failing if that view is missing or of another type. unbind sets the field to null and throws
 * IllegalStateException if it runs a second time.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

public class GroupProductsFragment_ViewBinding implements Unbinder {
  public GroupProductsFragment target;

  @UiThread
  public GroupProductsFragment_ViewBinding(GroupProductsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupProductsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Binds the dialog fragment's recycler view and count text view to their layout ids, and releases
 * both on unbind.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class PostProductDialogFragment_ViewBinding implements Unbinder {
  public PostProductDialogFragment target;

  @UiThread
  public PostProductDialogFragment_ViewBinding(PostProductDialogFragment target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id or the view has a different type, so
    // R.id.recyclerView and R.id.tv_count_des must exist in the inflated layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCountDes = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'mTvCountDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostProductDialogFragment target = this.target;
    // Unbinding twice throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvCountDes = null;
  }
}

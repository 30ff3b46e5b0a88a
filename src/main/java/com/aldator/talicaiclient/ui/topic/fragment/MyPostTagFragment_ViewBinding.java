/*
 * Connects MyPostTagFragment to its layout by looking up the required RecyclerView into
 * mRecyclerView. unbind clears that field and the target reference, and throws
 * IllegalStateException if called a second time.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MyPostTagFragment_ViewBinding implements Unbinder {
  public MyPostTagFragment target;

  @UiThread
  public MyPostTagFragment_ViewBinding(MyPostTagFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPostTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

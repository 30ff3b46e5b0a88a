/*
 * Connects MyAttentionTopicFragment to its layout by looking up the required EXRecyclerView into
 * mRecyclerView. unbind clears that field and its own target reference, and a second unbind call
 * throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class MyAttentionTopicFragment_ViewBinding implements Unbinder {
  public MyAttentionTopicFragment target;

  @UiThread
  public MyAttentionTopicFragment_ViewBinding(MyAttentionTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

/*
 * Looks up the fragment's RecyclerView in the given root view and assigns it to the fragment.
 * Unbind nulls that field and throws if it is called a second time.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class ChannelDiscussPostFragment_ViewBinding implements Unbinder {
  private ChannelDiscussPostFragment target;

  @UiThread
  public ChannelDiscussPostFragment_ViewBinding(ChannelDiscussPostFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or if the view found is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDiscussPostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

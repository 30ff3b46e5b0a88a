/*
 * Binds the fragment's recycler view field from the inflated layout and clears it on unbind; the
 * view is required, so the lookup fails if the layout lacks it.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ChannelDiscussPostFragment_ViewBinding implements Unbinder {
  public ChannelDiscussPostFragment target;

  @UiThread
  public ChannelDiscussPostFragment_ViewBinding(ChannelDiscussPostFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelDiscussPostFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

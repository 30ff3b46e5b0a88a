/*
 * Finds recyclerView in source and stores it in AttentionTopicActivity's mRecyclerView, throwing
 * if the layout lacks that id. unbind clears the field once and throws IllegalStateException on a
 * second call.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class AttentionTopicActivity_ViewBinding implements Unbinder {
  public AttentionTopicActivity target;

  @UiThread
  public AttentionTopicActivity_ViewBinding(AttentionTopicActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}

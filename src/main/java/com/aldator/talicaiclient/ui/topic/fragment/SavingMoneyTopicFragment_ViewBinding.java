/*
 * Binds the title TextView and RecyclerView of a SavingMoneyTopicFragment from its inflated
 * layout, and clears them again on unbind. The constructor fills the target's fields, and unbind
 * releases the target so that a second call is detected.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class SavingMoneyTopicFragment_ViewBinding implements Unbinder {
  public SavingMoneyTopicFragment target;

  @UiThread
  public SavingMoneyTopicFragment_ViewBinding(SavingMoneyTopicFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavingMoneyTopicFragment target = this.target;
    // Nulling target on the first unbind makes any repeated call throw here instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mRecyclerView = null;
  }
}

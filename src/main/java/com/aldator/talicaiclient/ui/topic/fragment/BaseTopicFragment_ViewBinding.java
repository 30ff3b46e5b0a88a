/*
 * Binds the fragment's mRecyclerView to the view with id recyclerView inside source, failing if
 * that view is missing or of another type. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class BaseTopicFragment_ViewBinding implements Unbinder {
  public BaseTopicFragment target;

  @UiThread
  public BaseTopicFragment_ViewBinding(BaseTopicFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail.
    this.target = null;

    target.mRecyclerView = null;
  }
}

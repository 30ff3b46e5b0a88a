/*
 * Butter Knife binding for the activity. On construction it sets the activity's mRecyclerView from
 * the source view, and unbind clears that field.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class TopicNoticeActivity_ViewBinding implements Unbinder {
  public TopicNoticeActivity target;

  @UiThread
  public TopicNoticeActivity_ViewBinding(TopicNoticeActivity target, View source) {
    this.target = target;

    // This throws if the layout has no recyclerView id or the view found there is not an
    // EXRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EXRecyclerView.class);
  }

  @Override 
  @CallSuper
  public void unbind() {
    TopicNoticeActivity target = this.target;
    // Target is nulled below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}

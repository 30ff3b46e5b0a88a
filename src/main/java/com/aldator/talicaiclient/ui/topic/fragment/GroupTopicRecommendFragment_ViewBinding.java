/*
 * Connects GroupTopicRecommendFragment to its layout: the constructor looks up the recycler view
 * and the "more" label in the source view, and forwards debounced clicks on the label to
 * onViewClicked. unbind drops every reference it set and may run once; a second call finds target
 * null and throws.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.view.HorizontalRecyclerView;

import butterknife.internal.Utils;

public class GroupTopicRecommendFragment_ViewBinding implements Unbinder {
  public GroupTopicRecommendFragment target;

  public View moreView;

  @UiThread
  public GroupTopicRecommendFragment_ViewBinding(final GroupTopicRecommendFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", HorizontalRecyclerView.class);
    // findRequiredView throws an exception naming onViewClicked when the layout has no tv_more
    // view.
    moreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTopicRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}

/*
 * Binds the RecyclerView and sort label of a TagsFragment and sends clicks on the label to
 * onViewClicked. unbind drops the listener and the view references. The label view is kept in
 * tvOrderByView so that its listener can be removed later.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class TagsFragment_ViewBinding implements Unbinder {
  public TagsFragment target;

  public View tvOrderByView;

  @UiThread
  public TagsFragment_ViewBinding(final TagsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_order_by, "field 'tv_order_by' and method 'onViewClicked'");
    target.tv_order_by = Utils.castView(view, R.id.tv_order_by, "field 'tv_order_by'", TextView.class);
    tvOrderByView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TagsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_order_by = null;

    // Removing the listener releases the anonymous listener's reference to the fragment.
    tvOrderByView.setOnClickListener(null);
    tvOrderByView = null;
  }
}

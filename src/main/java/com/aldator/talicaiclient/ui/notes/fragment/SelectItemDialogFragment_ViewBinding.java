/*
 * Looks up the title, list and cancel views of SelectItemDialogFragment in a source view. Cancel
 * clicks are routed through a debouncing listener to onViewClicked. unbind nulls those fields and
 * detaches the listener, and calling it twice throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SelectItemDialogFragment_ViewBinding implements Unbinder {
  public SelectItemDialogFragment target;

  public View tvCancelView;

  @UiThread
  public SelectItemDialogFragment_ViewBinding(final SelectItemDialogFragment target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The message names both the field and the method, so an error for a missing id points to both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The view is kept here so that unbind can remove the click listener after the target's field
    // has been cleared.
    tvCancelView = view;
    // After a handled click, DebouncingOnClickListener ignores further clicks until the main
    // thread runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectItemDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;
    target.tvCancel = null;

    // Detaching the listener stops the view from holding the anonymous listener, which references
    // the old target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

/*
 * Binds SearchTopicActivity's search box and result list and routes clicks on the search box and
 * the cancel view to its onViewClicked. The tv_search id is read as an EditText field and is also
 * a click target, so one lookup serves both. unbind clears the two fields, detaches both
 * listeners, and throws if called twice.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class SearchTopicActivity_ViewBinding implements Unbinder {
  public SearchTopicActivity target;

  /**
   * Same view as target.et_search, kept so its listener can be removed after the field is cleared.
   */
  public View tvSearchView;

  /**
   * tv_cancel has no field in the activity; this is the only reference unbind can use.
   */
  public View tvCancelView;

  @UiThread
  public SearchTopicActivity_ViewBinding(final SearchTopicActivity target, View source) {
    this.target = target;

    View view;
    // The id is tv_search, but the field is et_search and the cast is to EditText, so the layout
    // must use an EditText for this id or binding fails.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'et_search' and method 'onViewClicked'");
    target.et_search = Utils.castView(view, R.id.tv_search, "field 'et_search'", EditText.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Click-only lookup: no activity field is assigned, though a missing id still fails here.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTopicActivity target = this.target;
    // A second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.mRecyclerView = null;

    // Both listeners capture target, so both have to be removed to release the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

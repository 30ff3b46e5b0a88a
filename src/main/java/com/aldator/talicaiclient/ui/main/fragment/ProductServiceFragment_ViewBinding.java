/*
 * Finds the header texts, the "more" link and the recycler view in the inflated layout and assigns
 * them to the fragment. It also attaches a debounced click listener to the "more" link that calls
 * onViewClicked. unbind nulls the fields, detaches that listener and refuses a second call.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ProductServiceFragment_ViewBinding implements Unbinder {
  public ProductServiceFragment target;

  /**
   * The "more" view is kept here so unbind can detach its click listener after the fragment field
   * is cleared.
   */
  public View tvMoreView;

  @UiThread
  public ProductServiceFragment_ViewBinding(final ProductServiceFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    View view;
    // The view is looked up before the cast so the same reference can carry the click listener and
    // be stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // The debouncing listener forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onViewClicked(source);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductServiceFragment target = this.target;
    // A second unbind throws because the fields and listener have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_desc = null;
    target.tv_more = null;
    target.mRecyclerView = null;

    // The listener is removed so the view no longer calls into the fragment.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
  }
}

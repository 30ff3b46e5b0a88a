/*
 * Binds the service-page fragment's recycler view and attaches debounced click listeners to the
 * more-products view and both question views. Each click is forwarded to the fragment's
 * onViewClicked with the clicked view. The views are kept in fields so unbind can detach their
 * listeners and release all references.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ServiceGoodSaveFragment_ViewBinding implements Unbinder {
  public ServiceGoodSaveFragment target;

  /**
   * These keep the clicked views so unbind can remove their listeners. The fragment only holds the
   * recycler view field.
   */
  public View moreHotProductView;

  public View questionIconView;

  public View questionTextView;

  @UiThread
  public ServiceGoodSaveFragment_ViewBinding(final ServiceGoodSaveFragment target, View source) {
    this.target = target;

    // One local variable is reused for each of the three lookups. A required view that is missing
    // throws during binding.
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_hot_product, "method 'onViewClicked'");
    moreHotProductView = view;
    // A debouncing listener ignores rapid repeat clicks, so a double tap does not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    questionIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    questionTextView = view;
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
    ServiceGoodSaveFragment target = this.target;
    // Throws if unbind was already called, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    moreHotProductView.setOnClickListener(null);
    moreHotProductView = null;
    questionIconView.setOnClickListener(null);
    questionIconView = null;
    questionTextView.setOnClickListener(null);
    questionTextView = null;
  }
}

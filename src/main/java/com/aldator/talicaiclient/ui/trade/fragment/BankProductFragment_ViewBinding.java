/*
 * Connects BankProductFragment's annotated fields to views found in the given source view. Clicks
 * on tv_more go to onViewClicked through a debouncing listener. unbind clears the fields and the
 * click listener, and a second call throws IllegalStateException.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class BankProductFragment_ViewBinding implements Unbinder {
  public BankProductFragment target;

  public View viewMore;

  @UiThread
  public BankProductFragment_ViewBinding(final BankProductFragment target, View source) {
    this.target = target;

    View view;
    // A required view that is missing raises an error, and the quoted text names the field in that
    // error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // Kept so unbind can detach the click listener later.
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankProductFragment target = this.target;
    // target is cleared right after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mTvMore = null;
    target.mRecyclerView = null;

    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}

/*
 * Connects PortfolioConfigFragment to its inflated layout. The constructor assigns the list, the
 * expand link, the arrow and the placeholder text to the fragment's fields, and it routes clicks
 * on the expand link to onViewClicked. unbind clears all four fields and the link's listener.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class PortfolioConfigFragment_ViewBinding implements Unbinder {
  public PortfolioConfigFragment target;

  public View moreView;

  @UiThread
  public PortfolioConfigFragment_ViewBinding(final PortfolioConfigFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The same ll_more view fills the mLlMore field and serves as the click source. It is also
    // kept in moreView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'onViewClicked'");
    target.mLlMore = view;
    moreView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one quick double tap toggles
    // the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIvArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'");
    target.mTvNoContent = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioConfigFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlMore = null;
    target.mIvArrow = null;
    target.mTvNoContent = null;

    // The listener is detached so the link no longer refers to the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

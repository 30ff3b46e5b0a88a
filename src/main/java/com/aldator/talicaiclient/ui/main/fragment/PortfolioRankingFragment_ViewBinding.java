/*
 * Connects PortfolioRankingFragment to its layout by assigning the recycler view and container
 * fields and attaching a click listener on tv_more that calls onViewClicked. unbind reverses both
 * steps, nulling the fields and detaching the listener, and throws if it is called a second time.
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

/**
 * 投资组合排行榜
 */

public class PortfolioRankingFragment_ViewBinding implements Unbinder {
  public PortfolioRankingFragment target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  public View moreView;

  @UiThread
  public PortfolioRankingFragment_ViewBinding(final PortfolioRankingFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mContainerView = Utils.findRequiredView(source, R.id.ll_container, "field 'mContainerView'");
    moreView = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the ranking only
    // once.
    moreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PortfolioRankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mContainerView = null;

    // Detaching the listener drops its captured reference to the fragment along with the view.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}

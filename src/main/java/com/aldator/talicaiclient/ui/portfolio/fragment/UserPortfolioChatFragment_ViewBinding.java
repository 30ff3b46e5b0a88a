/*
 * Wires the portfolio fragment to its inflated layout by assigning its four view fields from the
 * source view and routing tv_look clicks to onViewClicked. The constructor does the binding and
 * unbind() undoes it. Unbind clears the fragment's fields, detaches the click listener, and can
 * run only once per binding.
 */
package com.aldator.talicaiclient.ui.portfolio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class UserPortfolioChatFragment_ViewBinding implements Unbinder {
  public UserPortfolioChatFragment target;

  /**
   * Kept so that unbind() can detach the click listener it set.
   */
  public View lookView;

  @UiThread
  public UserPortfolioChatFragment_ViewBinding(final UserPortfolioChatFragment target, View source) {
    this.target = target;

    View view;
    // The required-view lookup throws if the id is missing from the layout or the view has a
    // different type, so a changed layout fails as soon as the binding is made.
    target.tv_no_content = Utils.findRequiredViewAsType(source, R.id.tv_no_content, "field 'tv_no_content'", TextView.class);
    target.mTvPortfolioName = Utils.findRequiredViewAsType(source, R.id.tv_portfolio_name, "field 'mTvPortfolioName'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", MultiColorTextView.class);
    target.ll_emptyView = Utils.findRequiredViewAsType(source, R.id.ll_emptyView, "field 'll_emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    lookView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the detail
    // screen only once.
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
    UserPortfolioChatFragment target = this.target;
    // A second unbind() call throws instead of silently doing nothing, because target has already
    // been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_no_content = null;
    target.mTvPortfolioName = null;
    target.mTvPercent = null;
    target.ll_emptyView = null;

    lookView.setOnClickListener(null);
    lookView = null;
  }
}

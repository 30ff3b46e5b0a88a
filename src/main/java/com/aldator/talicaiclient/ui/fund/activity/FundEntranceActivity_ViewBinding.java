/*
 * Binds the recycler view and the overlay container of the fund entrance screen into the activity.
 * It also routes clicks on the portfolio, my-fund and select-fund views to the activity's
 * onViewClicked through debouncing listeners. The three clickable views are not stored on the
 * activity; they are kept here only so unbind can detach their listeners. unbind clears the two
 * activity fields and the listeners, and throws if the binding was already released.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundEntranceActivity_ViewBinding implements Unbinder {
  public FundEntranceActivity target;

  public View viewPortfolio;

  public View viewMyFund;

  public View viewSelectFund;

  @UiThread
  public FundEntranceActivity_ViewBinding(FundEntranceActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    // Found as a plain View because only the click handler needs it. A missing id still throws,
    // and the error names the method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_portfolio, "method 'onViewClicked'");
    viewPortfolio = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_fund, "method 'onViewClicked'");
    viewMyFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_fund, "method 'onViewClicked'");
    viewSelectFund = view;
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
    FundEntranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llContainer = null;

    viewPortfolio.setOnClickListener(null);
    viewPortfolio = null;
    viewMyFund.setOnClickListener(null);
    viewMyFund = null;
    viewSelectFund.setOnClickListener(null);
    viewSelectFund = null;
  }
}

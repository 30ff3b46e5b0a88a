/*
 * Binds a ConfirmReinvestFragment to its layout: the constructor assigns the four text views,
 * which must all exist with the right type, and wires the cancel and confirm views to
 * onViewClicked through debouncing listeners; unbind reverses this.
 */
package com.aldator.talicaiclient.ui.trade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ConfirmReinvestFragment_ViewBinding implements Unbinder {
  public ConfirmReinvestFragment target;

  public View viewCancel;

  public View viewConfirm;

  @UiThread
  public ConfirmReinvestFragment_ViewBinding(final ConfirmReinvestFragment target, View source) {
    this.target = target;

    View view;
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvRateAdd = Utils.findRequiredViewAsType(source, R.id.tv_rate_add, "field 'tvRateAdd'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Cancel is bound by the id tv_cancle, the same id onViewClicked checks; a layout without that
    // id makes binding throw.
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    // Both buttons share one handler, which tells them apart by view id.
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
    ConfirmReinvestFragment target = this.target;
    // Calling unbind twice throws; after the first call the fragment's text view fields are null,
    // so view code running later must not use them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRate = null;
    target.tvRateAdd = null;
    target.tvPeriod = null;
    target.tvAmount = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}

/*
 * Wires the authorization screen's layout to its activity. The constructor looks up three label
 * views and stores them in the activity's fields. It then attaches debouncing click listeners on
 * the date row, the amount row and the next button, and each listener forwards to onViewClicked.
 * It keeps its own references to those three clickable views so unbind can detach their listeners
 * and clear both its own and the activity's references.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class CGBAuthorizeActivity_ViewBinding implements Unbinder {
  public CGBAuthorizeActivity target;

  @UiThread
  public CGBAuthorizeActivity_ViewBinding(CGBAuthorizeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout change that drops one of these ids fails here at bind time.
    target.tvMaxDate = Utils.findRequiredViewAsType(source, R.id.tv_max_date, "field 'tvMaxDate'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartDate'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.tv_max_money, "field 'tvMaxMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amount, "method 'onViewClicked'");
    llAmount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
    tvNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CGBAuthorizeActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMaxDate = null;
    target.tvStartDate = null;
    target.tvMaxMoney = null;

    llDate.setOnClickListener(null);
    llDate = null;
    llAmount.setOnClickListener(null);
    llAmount = null;
    tvNext.setOnClickListener(null);
    tvNext = null;
  }

  public View llDate;

  public View llAmount;

  public View tvNext;
}

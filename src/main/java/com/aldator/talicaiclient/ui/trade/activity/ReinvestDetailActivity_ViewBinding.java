/*
 * Binds ReinvestDetailActivity's six text views from a layout root and clears them again on
 * unbind; no click handlers are attached.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class ReinvestDetailActivity_ViewBinding implements Unbinder {
  public ReinvestDetailActivity target;

  /**
   * Each lookup fails if the id is missing under source or the view is not a TextView, so every
   * field is non-null once construction succeeds.
   */
  @UiThread
  public ReinvestDetailActivity_ViewBinding(ReinvestDetailActivity target, View source) {
    this.target = target;

    target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvExpect = Utils.findRequiredViewAsType(source, R.id.tv_expect, "field 'tvExpect'", TextView.class);
    target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReinvestDetailActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of running again; after this the
    // activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProductName = null;
    target.tvAmount = null;
    target.tvRate = null;
    target.tvExpect = null;
    target.tvPeriod = null;
    target.tvTime = null;
  }
}

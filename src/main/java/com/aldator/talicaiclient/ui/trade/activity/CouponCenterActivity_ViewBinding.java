/*
 * Binds the coupon screen's layout to its activity, filling the activity's view fields. Clicks on
 * the two tab labels, both history links and the exchange row go to onViewClicked through
 * debouncing listeners. A view that is both a field and a click target is looked up once, cast for
 * the field and kept here as a plain View. unbind clears every activity field, removes the five
 * listeners and then drops its own references, and it may run only once.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;

public class CouponCenterActivity_ViewBinding implements Unbinder {
  public CouponCenterActivity target;

  /**
   * Own references to the five clickable views, kept only so unbind can remove their listeners.
   */
  public View tvOwnUse;

  public View tvDonor;

  public View tvHistory;

  public View tvErrorHistory;

  public View llGotoExchange;

  @UiThread
  public CouponCenterActivity_ViewBinding(final CouponCenterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_own_use, "field 'tvOwnUse' and method 'onViewClicked'");
    // castView throws if the view found is not a TextView, naming the field in its message, so a
    // change of view type in the layout fails at bind time.
    target.tvOwnUse = Utils.castView(view, R.id.tv_own_use, "field 'tvOwnUse'", TextView.class);
    tvOwnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // The indicator bars are bound as plain Views, since the activity only toggles their
    // visibility.
    target.vOwnIndicator = Utils.findRequiredView(source, R.id.v_own_indicator, "field 'vOwnIndicator'");
    view = Utils.findRequiredView(source, R.id.tv_donor, "field 'tvDonor' and method 'onViewClicked'");
    target.tvDonor = Utils.castView(view, R.id.tv_donor, "field 'tvDonor'", TextView.class);
    tvDonor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.vDonorIndicator = Utils.findRequiredView(source, R.id.v_donor_indicator, "field 'vDonorIndicator'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
    target.tvHistory = Utils.castView(view, R.id.tv_history, "field 'tvHistory'", TextView.class);
    tvHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNetworkError = Utils.findRequiredViewAsType(source, R.id.iv_network_error, "field 'ivNetworkError'", ImageView.class);
    target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_error_history, "field 'tvErrorHistory' and method 'onViewClicked'");
    target.tvErrorHistory = Utils.castView(view, R.id.tv_error_history, "field 'tvErrorHistory'", TextView.class);
    tvErrorHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rlNoContentContainer = Utils.findRequiredViewAsType(source, R.id.rl_no_content_container, "field 'rlNoContentContainer'", LinearLayout.class);
    target.rlCoupon12Container = Utils.findRequiredViewAsType(source, R.id.rl_coupon_12_container, "field 'rlCoupon12Container'", RelativeLayout.class);
    // This row has no activity field, so only the binding holds it, for listener removal in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_goto_exchange, "method 'onViewClicked'");
    llGotoExchange = view;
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
    CouponCenterActivity target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOwnUse = null;
    target.vOwnIndicator = null;
    target.tvDonor = null;
    target.vDonorIndicator = null;
    target.recyclerView = null;
    target.tvHistory = null;
    target.ivNetworkError = null;
    target.tvErrorDesc = null;
    target.tvErrorHistory = null;
    target.llContainer = null;
    target.rlNoContentContainer = null;
    target.rlCoupon12Container = null;

    // Listeners are removed after the activity fields are cleared; this works because the
    // binding's own references stay set until they are nulled here.
    tvOwnUse.setOnClickListener(null);
    tvOwnUse = null;
    tvDonor.setOnClickListener(null);
    tvDonor = null;
    tvHistory.setOnClickListener(null);
    tvHistory = null;
    tvErrorHistory.setOnClickListener(null);
    tvErrorHistory = null;
    llGotoExchange.setOnClickListener(null);
    llGotoExchange = null;
  }
}

/*
 * Binds the activity's view fields to views looked up by resource id inside the inflated source
 * view. It also routes taps on three views to the activity's onViewClicked, and unbind undoes both
 * steps. The three click sources are kept in fields so that unbind can detach their listeners.
 * unbind works once: it clears target first, so any later call throws.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FixedtimeAssetsActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  public FixedtimeAssetsActivity target;

  /**
   * This view and the two below are kept only so unbind can remove their click listeners.
   */
  public View viewWithdrawDeposit;

  public View viewCoupons;

  public View viewReinvestSetting;

  @UiThread
  public FixedtimeAssetsActivity_ViewBinding(final FixedtimeAssetsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the source view or the view has another
    // type. So a layout change that drops any of these ids fails here, at bind time.
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", RiseNumberTextView.class);
    target.tvDayYield = Utils.findRequiredViewAsType(source, R.id.tv_day_yield, "field 'tvDayYield'", TextView.class);
    target.tvTotalCoupons = Utils.findRequiredViewAsType(source, R.id.tv_total_coupons, "field 'tvTotalCoupons'", TextView.class);
    target.tvTotalYeild = Utils.findRequiredViewAsType(source, R.id.tv_total_yeild, "field 'tvTotalYeild'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.llCouponsInner = Utils.findRequiredViewAsType(source, R.id.ll_coupons_inner, "field 'llCouponsInner'", LinearLayout.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    View view;
    // The withdraw view is found once and used twice. castView checks its type for the activity
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_deposit, "field 'tv_withdraw_deposit' and method 'onViewClicked'");
    target.tv_withdraw_deposit = Utils.castView(view, R.id.tv_withdraw_deposit, "field 'tv_withdraw_deposit'", TextView.class);
    viewWithdrawDeposit = view;
    // The debouncing listener ignores taps that arrive right after one it has just handled. Rapid
    // double taps therefore call onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method and pass the tapped view. That view is the only
        // thing that distinguishes the three sources.
        target.onViewClicked(p0);
      }
    });
    target.tvReinvest = Utils.findRequiredViewAsType(source, R.id.tv_reinvest, "field 'tvReinvest'", TextView.class);
    target.ll_balance = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance'");
    // ll_coupons is bound only as a click source; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_coupons, "method 'onViewClicked'");
    viewCoupons = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reinvest_setting, "method 'onViewClicked'");
    viewReinvestSetting = view;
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
    // The reference is copied to a local variable so the activity fields can still be cleared
    // after this.target is set to null.
    FixedtimeAssetsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before anything else means a second unbind call reaches the throw above.
    this.target = null;

    target.tvTotalMoney = null;
    target.tvDayYield = null;
    target.tvTotalCoupons = null;
    target.tvTotalYeild = null;
    target.recyclerView = null;
    target.flContainer = null;
    target.llCouponsInner = null;
    target.tv_balance = null;
    target.tv_withdraw_deposit = null;
    target.tvReinvest = null;
    target.ll_balance = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, as well as this
    // binding's hold on the views.
    viewWithdrawDeposit.setOnClickListener(null);
    viewWithdrawDeposit = null;
    viewCoupons.setOnClickListener(null);
    viewCoupons = null;
    viewReinvestSetting.setOnClickListener(null);
    viewReinvestSetting = null;
  }
}

/*
 * Binds WalletActivity's views: the constructor looks up each id in the given root view, assigns
 * the activity's public fields, and attaches click listeners that all forward to onViewClicked. It
 * keeps its own references to every clicked view, so unbind can detach those listeners after
 * clearing the activity's fields. The constructor is meant for the UI thread. unbind may run only
 * once per binding.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.MultiColorTextView;

import butterknife.internal.Utils;

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value marks the binding as already
   * cleared.
   */
  public WalletActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the click listener from that view.
   */
  public View viewWithdrawDeposit;

  public View viewDayEarnings;

  public View viewTotalEarnings;

  public View viewTotalMoney;

  public View viewBuyFund;

  public View viewTopUp;

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type.
    target.mTvHoldAmount = Utils.findRequiredViewAsType(source, R.id.tv_hold_amount, "field 'mTvHoldAmount'", RiseNumberTextView.class);
    target.mTvUnConfirmAmount = Utils.findRequiredViewAsType(source, R.id.tv_un_confirm_amount, "field 'mTvUnConfirmAmount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPreEarnings = Utils.findRequiredViewAsType(source, R.id.tv_pre_earnings, "field 'mTvPreEarnings'", MultiColorTextView.class);
    target.mTvTotalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'mTvTotalEarnings'", MultiColorTextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
    target.mTabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'mTabTitle'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTvStartMoney = Utils.findRequiredViewAsType(source, R.id.tv_start_money, "field 'mTvStartMoney'", TextView.class);
    target.mTvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'mTvRate'", TextView.class);
    // The withdraw button is both a bound field and a click target, so it is found as a plain view
    // first, then cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_deposit, "field 'btn_withdraw_deposit' and method 'onViewClicked'");
    target.btn_withdraw_deposit = Utils.castView(view, R.id.btn_withdraw_deposit, "field 'btn_withdraw_deposit'", Button.class);
    viewWithdrawDeposit = view;
    // The debouncing listener drops clicks that arrive while one is being handled, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining ids are click targets only and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_day_earnings, "method 'onViewClicked'");
    viewDayEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_earnings, "method 'onViewClicked'");
    viewTotalEarnings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_total_money, "method 'onViewClicked'");
    viewTotalMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy_fund, "method 'onViewClicked'");
    viewBuyFund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_top_up, "method 'onViewClicked'");
    viewTopUp = view;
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
    WalletActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any later use of these views in the activity meets a null.
    target.mTvHoldAmount = null;
    target.mTvUnConfirmAmount = null;
    target.mTvTime = null;
    target.mTvPreEarnings = null;
    target.mTvTotalEarnings = null;
    target.mTvTotalAmount = null;
    target.mTabTitle = null;
    target.mViewPager = null;
    target.mTvStartMoney = null;
    target.mTvRate = null;
    target.btn_withdraw_deposit = null;

    // Removing the listeners stops the views from holding the activity after unbinding.
    viewWithdrawDeposit.setOnClickListener(null);
    viewWithdrawDeposit = null;
    viewDayEarnings.setOnClickListener(null);
    viewDayEarnings = null;
    viewTotalEarnings.setOnClickListener(null);
    viewTotalEarnings = null;
    viewTotalMoney.setOnClickListener(null);
    viewTotalMoney = null;
    viewBuyFund.setOnClickListener(null);
    viewBuyFund = null;
    viewTopUp.setOnClickListener(null);
    viewTopUp = null;
  }
}

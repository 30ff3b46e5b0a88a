/*
 * Connects FundRedeemActivity's views: it assigns eight fields and gives six views click listeners
 * that all forward to onViewClicked. Those six views are kept in their own fields only so that
 * unbind can detach the listeners. Every lookup throws when an id is absent or a view has the
 * wrong type. DebouncingOnClickListener drops further clicks until a posted reset re-enables them,
 * so quick double taps do not run onViewClicked twice.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundRedeemActivity_ViewBinding implements Unbinder {
  public FundRedeemActivity target;

  /**
   * These six references exist only so unbind can remove the listeners set below.
   */
  public View tvFundDetailView;

  public View tvTradeView;

  public View tvAgreementView;

  public View rlCardView;

  public View tvFeeAllView;

  public View rootViewHolder;

  @UiThread
  public FundRedeemActivity_ViewBinding(final FundRedeemActivity target, View source) {
    this.target = target;

    View view;
    // This view is both a field and a click target, so it is found once and then cast, and the
    // description names both.
    view = Utils.findRequiredView(source, R.id.tv_fund_detail, "field 'tvFundDetail' and method 'onViewClicked'");
    target.tvFundDetail = Utils.castView(view, R.id.tv_fund_detail, "field 'tvFundDetail'", TextView.class);
    tvFundDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
    target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
    target.ivCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_card_arrow, "field 'ivCardArrow'", ImageView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tvTrade' and method 'onViewClicked'");
    target.tvTrade = Utils.castView(view, R.id.tv_trade, "field 'tvTrade'", TextView.class);
    tvTradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    // The agreement view has no field in the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee_all, "method 'onViewClicked'");
    tvFeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the root view is routed to onViewClicked, which hides the keyboard.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootViewHolder = view;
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
    FundRedeemActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundDetail = null;
    target.tvPayBank = null;
    target.tvPayBankContent = null;
    target.ivCardArrow = null;
    target.tvFee = null;
    target.etNum = null;
    target.tvTrade = null;
    target.tvFundName = null;

    // Each anonymous listener captures the final target, so removing it stops the views from
    // keeping the activity alive after unbind.
    tvFundDetailView.setOnClickListener(null);
    tvFundDetailView = null;
    tvTradeView.setOnClickListener(null);
    tvTradeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    tvFeeAllView.setOnClickListener(null);
    tvFeeAllView = null;
    rootViewHolder.setOnClickListener(null);
    rootViewHolder = null;
  }
}

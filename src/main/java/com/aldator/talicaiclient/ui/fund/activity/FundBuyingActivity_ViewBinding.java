/*
 * Connects FundBuyingActivity to its layout through Butter Knife. The constructor looks up every
 * required view in source by id, casts it and stores it in the activity's @BindView fields. It
 * sends taps on five views to the activity's onViewClicked, which branches on view id. These five
 * views are also held here so unbind can detach their listeners. rl_card and tv_pay serve as both
 * field and click target, while tv_agreement, rootView and tv_fund_detail are only click targets.
 * Binding runs on the UI thread, and unbind works once before throwing.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.aldator.talicaiclient.R;

import butterknife.internal.Utils;

public class FundBuyingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect a second call.
   */
  public FundBuyingActivity target;

  public View viewRlCard;

  public View viewRootView;

  public View viewTvPay;

  public View viewTvAgreement;

  public View viewTvFundDetail;

  @UiThread
  public FundBuyingActivity_ViewBinding(final FundBuyingActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at once, with the quoted field name in the message,
    // rather than leaving a null field for later.
    target.tvMoneyTitle = Utils.findRequiredViewAsType(source, R.id.tv_money_title, "field 'tvMoneyTitle'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
    target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
    target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
    target.ivCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_card_arrow, "field 'ivCardArrow'", ImageView.class);
    // The message names both roles, since this one view fills rlCard and also receives clicks.
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    viewRlCard = view;
    // Every listener forwards to the same onViewClicked. The debouncing base ignores repeat taps
    // until it resets, so a double tap on tv_pay calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFeeTitle = Utils.findRequiredViewAsType(source, R.id.tv_fee_title, "field 'tvFeeTitle'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvFeeReal = Utils.findRequiredViewAsType(source, R.id.tv_fee_real, "field 'tvFeeReal'", TextView.class);
    target.tvFeeDesc = Utils.findRequiredViewAsType(source, R.id.tv_fee_desc, "field 'tvFeeDesc'", TextView.class);
    target.rlFee = Utils.findRequiredViewAsType(source, R.id.rl_fee, "field 'rlFee'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rootView taps go to the same handler, where they hide the keyboard.
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fund_detail, "method 'onViewClicked'");
    viewTvFundDetail = view;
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
    FundBuyingActivity target = this.target;
    // The local copy keeps the activity reachable for the clean-up below while this binding is
    // already marked released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoneyTitle = null;
    target.etMoney = null;
    target.rlMoney = null;
    target.tvPayBank = null;
    target.tvPayBankContent = null;
    target.tvPayBankLimitContent = null;
    target.ivCardArrow = null;
    target.rlCard = null;
    target.tvFeeTitle = null;
    target.tvFee = null;
    target.tvFeeReal = null;
    target.tvFeeDesc = null;
    target.rlFee = null;
    target.tvPay = null;
    target.tvFundName = null;
    target.tvConfirmTime = null;
    target.tvErrorInfo = null;

    // Listeners are removed from the stored views because each anonymous listener holds the
    // activity; the binding-time lookups are not repeated.
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewTvFundDetail.setOnClickListener(null);
    viewTvFundDetail = null;
  }
}

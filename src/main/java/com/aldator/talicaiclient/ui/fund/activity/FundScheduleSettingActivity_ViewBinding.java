/*
 * Wires FundScheduleSettingActivity to its layout: each annotated field is filled from the source
 * view by id, and six views send clicks to onViewClicked. The required lookups throw if an id is
 * missing or has the wrong type. unbind undoes every step so the views stop referring to the
 * activity.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.widget.DecimalEditText;

public class FundScheduleSettingActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind, which nulls it and uses that as the already-unbound marker.
   */
  public FundScheduleSettingActivity target;

  /**
   * The clickable views are held here so unbind can detach their listeners. rl_money, rl_gap and
   * rootView have no field in the activity, so these are the only references to them.
   */
  public View fundDetailView;

  public View rlCardView;

  public View tvPayView;

  public View rlMoneyView;

  public View rlGapView;

  public View rootView;

  @UiThread
  public FundScheduleSettingActivity_ViewBinding(final FundScheduleSettingActivity target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the view is missing or of
    // another type.
    target.tvFundName = Utils.findRequiredViewAsType(source, R.id.tv_fund_name, "field 'tvFundName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_fund_detail, "field 'tvFundDetail' and method 'onViewClicked'");
    target.tvFundDetail = Utils.castView(view, R.id.tv_fund_detail, "field 'tvFundDetail'", TextView.class);
    fundDetailView = view;
    // Every listener captures the activity and forwards the clicked view, so onViewClicked tells
    // them apart by id. The debouncing base drops a click that arrives right after an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", DecimalEditText.class);
    target.tvGapContent = Utils.findRequiredViewAsType(source, R.id.tv_gap_content, "field 'tvGapContent'", TextView.class);
    target.tvPayBank = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank, "field 'tvPayBank'", TextView.class);
    target.tvPayBankContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_content, "field 'tvPayBankContent'", TextView.class);
    target.tvPayBankLimitContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_bank_limit_content, "field 'tvPayBankLimitContent'", TextView.class);
    target.ivCardArrow = Utils.findRequiredViewAsType(source, R.id.iv_card_arrow, "field 'ivCardArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_card, "field 'rlCard' and method 'onViewClicked'");
    target.rlCard = Utils.castView(view, R.id.rl_card, "field 'rlCard'", RelativeLayout.class);
    rlCardView = view;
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
    target.tvConfirmTime = Utils.findRequiredViewAsType(source, R.id.tv_confirm_time, "field 'tvConfirmTime'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorInfo = Utils.findRequiredViewAsType(source, R.id.tv_error_info, "field 'tvErrorInfo'", TextView.class);
    // rl_money gets a listener but no field, and onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.rl_money, "method 'onViewClicked'");
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gap, "method 'onViewClicked'");
    rlGapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rootView, "method 'onViewClicked'");
    rootView = view;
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
    FundScheduleSettingActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundName = null;
    target.tvFundDetail = null;
    target.etMoney = null;
    target.tvGapContent = null;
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
    target.tvConfirmTime = null;
    target.tvAgreement = null;
    target.tvPay = null;
    target.tvErrorInfo = null;

    // Detaching the listeners matters because each anonymous listener holds the activity. A view
    // that outlives the screen would otherwise keep it in memory.
    fundDetailView.setOnClickListener(null);
    fundDetailView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlGapView.setOnClickListener(null);
    rlGapView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
